/*
 * Adapts a list of Estacion objects for a RecyclerView, drawing each one as either a title row or
 * a station row with a name, a description and a logo. getItemViewType decides the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the item at
 * the same position. The constructor keeps the list it is given, so clearData and setData change
 * that same list. Taps on station rows go to the listener set through setOnItemClickListener.
 */
package com.belrovia.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Object> items;
    /**
     * View-type code for title rows; it is also the logo value that marks an item as a title.
     */
    private final int TITLE = 1;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void clearData(){
        items.clear();

    }

    public void setData(List<Object> estaciones){
        items.addAll(estaciones);
    }

    public Estacion getItem(int position) {return (Estacion)items.get(position);}

    private void removeCard(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Raw List: each element is cast to Estacion when it is read, so a non-Estacion element fails
     * with ClassCastException at bind or getItem time.
     */
    public RadioAdapter(List items) {

        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose getLogo() equals 1 becomes a title row (type 1). Any other logo value
        // gives type 0 and a station row.
        return (((Estacion)items.get(position)).getLogo()==TITLE)?TITLE:0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewtype == TITLE){
            View v1 = inflater.inflate(R.layout.item_title, parent, false);
            holder=new titleViewHolder(v1);
        }else {
            View v2 = inflater.inflate(R.layout.item_estacion, parent, false);
            holder = new estViewHolder(v2);
        }
        return  holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder.getItemViewType() == TITLE){
            configureTitleViewHolder((titleViewHolder) holder , position);
        }else {
            configureEstViewHolder((estViewHolder) holder, position);
        }
    }

    private void configureEstViewHolder(estViewHolder vh1, int position) {
        Estacion estacion = (Estacion) items.get(position);
        vh1.getNombre().setText(estacion.getNombre());
        vh1.getDescripcion().setText(estacion.getDescripcion());
        // The logo int goes straight to setImageResource, so on station rows it must be a valid
        // drawable resource id.
        vh1.getLogo().setImageResource(estacion.getLogo());
    }

    private void configureTitleViewHolder(titleViewHolder vh2, int position) {
        Estacion estacion = (Estacion) items.get(position);
        vh2.getNombre().setText(estacion.getNombre());
    }

    class estViewHolder extends RecyclerView.ViewHolder {

        private final TextView nombre;
        private final TextView descripcion;
        private final ImageView logo;

        estViewHolder(View v) {
            super(v);
            nombre = itemView.findViewById(R.id.txtNombre);
            descripcion = itemView.findViewById(R.id.txtDescripcion);
            logo = itemView.findViewById(R.id.logo);
            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null){
                                // Reports the holder's current layout position, which the
                                // fragments pass to getItem. Taps do nothing until a listener is
                                // set, and title rows have no click handler at all.
                                listener.onItemClick(itemView,getLayoutPosition());
                            }
                        }
                    });
        }

        TextView getNombre() {return nombre;}

        TextView getDescripcion() {return descripcion;}

        ImageView getLogo() {return logo;}
    }

    class titleViewHolder extends RecyclerView.ViewHolder {

        private final TextView nombre;

        titleViewHolder(View v) {
            super(v);
            nombre = itemView.findViewById(R.id.txtNombre);
        }

        TextView getNombre() {return nombre;}
    }

    public interface OnItemClickListener{

        void onItemClick(View view, int position);
    }
}
