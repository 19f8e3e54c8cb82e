/*
 * Holds one station's catalogue data in private fields with read-only getters. There are no
 * setters, so values reach an instance only through Gson's reflection when a JSON entry is read. A
 * field that is renamed away from its key is simply left at its default.
 */
package com.belrovia.app;

/**
 * One entry of the station catalogue. Estaciones writes it as JSON and Gson reads it back, so each
 * field carries its JSON key. logo, logo2 and elogo are drawable ids; a logo of 1 marks a title row.
 */
public class Estacion {
    /**
     * Like logo2 and elogo, this int stays 0 when the entry has no such key, since Gson sets only
     * what it finds.
     */
    private int logo;
    private int logo2;
    private int elogo;
    /**
     * String fields stay null when their key is missing, so any getter below can return null.
     */
    private String nombre;
    private String descripcion;
    private String audiencia;
    private String url;
    private String facebook;
    private String twitter;
    private String instagram;
    private String stream;
    private String equipo;
    private String urlwb;
    private String urlfb;
    private String urltw;
    private String urlin;

    public int getLogo() {
        return logo;
    }

    public int getLogo2() {
        return logo2;
    }

    public int getElogo() {
        return elogo;
    }

    public String getNombre() {
        return nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getAudiencia() {
        return audiencia;
    }

    public String getUrl() {
        return url;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getStream() {
        return stream;
    }

    public String getEquipo() {
        return equipo;
    }

    public String getUrlwb() {
        return urlwb;
    }

    public String getUrlfb() {
        return urlfb;
    }

    public String getUrltw() {
        return urltw;
    }

    public String getUrlin() {
        return urlin;
    }
}
