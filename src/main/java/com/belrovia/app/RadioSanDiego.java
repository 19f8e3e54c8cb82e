/*
 * Lists San Diego stations. Estaciones.sandiego() supplies a JSON array, Gson turns it into
 * Estacion objects, and a RadioAdapter shows them in a vertical RecyclerView. A tap serializes the
 * chosen Estacion back to JSON and opens RadioPlayer with it under the "estacion" key.
 */
package com.belrovia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RadioSanDiego extends Fragment {
    private String TAG="RadioSD";
    private RadioAdapter adaptador;

    public static RadioSanDiego newInstance() {
        return new RadioSanDiego();
    }

    public RadioSanDiego() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_radio_sandiego, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is found through the activity's view hierarchy, so this relies on this
        // fragment's layout, with id RecView1, already being attached there.
        RecyclerView recyclerView = getActivity().findViewById(R.id.RecView1);

        Estaciones catalogue =new Estaciones();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Estacion>, which a
        // plain class literal would lose to erasure.
        Type type = new TypeToken<ArrayList<Estacion>>(){}.getType();
        ArrayList<Estacion> estaciones = gson.fromJson(catalogue.sandiego(),type);

        adaptador = new RadioAdapter(estaciones);

        recyclerView.setAdapter(adaptador);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        adaptador.setOnItemClickListener(new RadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v,final int pos) {
                Estacion selected = adaptador.getItem(pos);
                // The station crosses to RadioPlayer as a JSON string in the Bundle, and
                // RadioPlayer parses it back with Gson.
                String estacion = new Gson().toJson(selected);
                Bundle b = new Bundle();
                b.putString("estacion", estacion);

                Intent it = new Intent(getContext(), RadioPlayer.class);
                it.putExtras(b);
                startActivity(it);

            }
        });

    }
}
