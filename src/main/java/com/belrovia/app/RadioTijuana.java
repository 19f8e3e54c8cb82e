/*
 * Lists Tijuana stations in the same way as the San Diego list, from Estaciones.tijuana() and
 * RecyclerView RecView0. A tap serializes the selected Estacion to JSON under the "estacion" key.
 * The station named "Utv" is sent to tvPlayer, and every other station goes to RadioPlayer.
 */
package com.belrovia.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class RadioTijuana extends Fragment  {
    private final String TAG ="RadioTJ";
    private RadioAdapter adaptador;

    public static RadioTijuana newInstance() {
        return new RadioTijuana();
    }

    public RadioTijuana() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_radio_tijuana, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is looked up in the activity rather than in this fragment's view, so it depends
        // on the inflated layout already being attached with id RecView0.
        RecyclerView recyclerView = getActivity().findViewById(R.id.RecView0);

        Estaciones catalogue =new Estaciones();
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Estacion>>(){}.getType();
        // The TypeToken holds the full ArrayList<Estacion> type, so Gson builds Estacion elements
        // rather than generic maps.
        ArrayList<Estacion> estaciones = gson.fromJson(catalogue.tijuana(),type);

        adaptador = new RadioAdapter(estaciones);

        recyclerView.setAdapter(adaptador);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        adaptador.setOnItemClickListener(new RadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v,final int pos) {

                // Any exception from the item lookup, serialization or activity launch is logged
                // under this fragment's tag, and the tap is otherwise ignored.
                try {

                    Estacion selected = adaptador.getItem(pos);
                    String estacion = new Gson().toJson(selected);
                    Bundle b = new Bundle();
                    b.putString("estacion", estacion);

                        // The TV station opens its own player
                        if (selected.getNombre().equals("Utv")) {
                            // tvPlayer gets the same Bundle as RadioPlayer, with the station JSON
                            // under "estacion".
                            Intent it = new Intent(getContext(), tvPlayer.class);
                            it.putExtras(b);
                            startActivity(it);
                        } else {
                            Intent it = new Intent(getContext(), RadioPlayer.class);
                            it.putExtras(b);
                            startActivity(it);
                        }

                } catch (Exception e) {
                    Log.e(TAG,e.toString());
                }

            }
        });

    }

}
