/*
 * Lists the Obregon stations and launches RadioPlayer for a tapped one. After the host activity is
 * created, Gson reads the JSON from Estaciones.obregon() into Estacion objects, which are placed
 * in a RadioAdapter and laid out vertically. A tap serializes the chosen Estacion to JSON and
 * passes it to RadioPlayer as the "estacion" extra.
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

public class RadioObregon extends Fragment {

    private String TAG="RadioCO";
    private RadioAdapter adaptador;

    public static RadioObregon newInstance() {
        return new RadioObregon();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_radio_obregon, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up across the whole activity rather than within this fragment, so RecView3 must
        // be unique among the pages present at once.
        RecyclerView recyclerView=getActivity().findViewById(R.id.RecView3);
        Estaciones estaciones=new Estaciones();
        Gson gson=new Gson();
        // The TypeToken keeps ArrayList<Estacion> at runtime so Gson produces Estacion objects,
        // not generic maps.
        Type type=new TypeToken<ArrayList<Estacion>>(){}.getType();
        ArrayList arrayList=gson.fromJson(estaciones.obregon(), type);
        adaptador=new RadioAdapter(arrayList);
        recyclerView.setAdapter(adaptador);
        adaptador.setOnItemClickListener(new RadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Estacion estacion=adaptador.getItem(position);
                Gson gson = new Gson();
                String json = gson.toJson(estacion);
                Bundle data = new Bundle();
                data.putString("estacion",json);
                Intent intent=new Intent(getContext(), RadioPlayer.class);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    }
}
