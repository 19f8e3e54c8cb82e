/*
 * Builds fixed station catalogues as JSON for several cities, entirely from literals in code with
 * no input or I/O. Private builder methods each create a fresh JSONObject describing one station
 * with a common set of string and integer keys. The public city methods (tijuana, sandiego,
 * hermosillo, obregon, navojoa, mexicali) put a chosen subset of those objects into a JSONArray in
 * a fixed order and return its text. The class holds no fields, so every call rebuilds its objects
 * from scratch, and calls may come in any order or be repeated. Callers get strings back and must
 * parse them again, for example with new JSONArray(text), to read the entries.
 */
package com.belrovia.app;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless holder of the catalogue data; any two instances produce identical output, and methods
 * depend only on their own locals.
 */
class Estaciones {

    /**
     * Nothing to initialise, because no method reads or writes instance state.
     */
    public Estaciones() {
    }

    /**
     * Builds one station record in the layout every builder here follows. logo is an R.drawable
     * id, nombre a label, descripcion and audiencia long texts, url a host without scheme,
     * facebook/twitter/instagram handles, stream a short identifier, equipo an optional extra line
     * with elogo its drawable, and urlwb/urltw/urlin full addresses. A value that does not exist
     * is written as an empty string rather than left out, so those keys are always present.
     */
    private JSONObject pulsar() {
        JSONObject js = new JSONObject();
        // JSONObject.put declares the checked JSONException; the empty catch means a failure would
        // return the object filled up to that point instead of throwing.
        try {
            // The int resource id is stored, not an image, and it stays a plain number in the
            // serialized JSON text.
            js.put("logo", R.drawable.pulsar1073);
            // Frequency, band and call sign share one string; no separate numeric field exists, so
            // sorting or filtering by frequency would mean parsing this text.
            js.put("nombre", "107.3 FM (XHFG)");
            js.put("descripcion", "Pulsar 107.3 Más variedad es caracterizada por ser una estación con frescura y dinamismo, siempre innovadora y preocupándose porque sus radioescuchas tengan lo mejor en cuanto música, promociones y eventos. Enfocada en personas entre los 18 y 44 años de edad. Tocando específicamente los éxitos del momento del género balada/pop en inglés y español.");
            js.put("audiencia", "Pulsar FM 107.3, capta los oídos y las mentes de los hombres y mujeres de 18 a 44 años de edad, que gustan de estar actualizados siempre y cuentan con gran capacidad de compra (A/B, C y C).");
            // Bare host with no scheme, unlike urlwb below, which carries the full https address.
            js.put("url", "www.radiouno.example");
            js.put("facebook", "RadioUno");
            js.put("twitter", "radiouno");
            js.put("instagram", "radiouno");
            // stream is a short identifier kept apart from the playable address under audio.
            js.put("stream", "pulsar1073");
            // An empty equipo goes with elogo 0. Across the builders shown, elogo is non-zero
            // exactly when equipo has text, and 0 is never a valid Android resource id, so it
            // works as the no-image value.
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","https://www.radiouno.example");
            // urlfb holds a digit string, not an address like the other url* keys.
            js.put("urlfb","100000000000001");
            js.put("urltw","https://twitter.com/#!/radiouno");
            js.put("urlin","https://www.instagram.com/radiouno");
            // Only pulsar, invasora945 and invasora997 set audio; every other record lacks the
            // key. Readers therefore need has or optString, because getString throws JSONException
            // on a missing key.
            js.put("audio","https://streaming.example:7021/stream?type=http&nocache=1");
        } catch (Exception ignored) {
        }
        return js;

    }

    /**
     * Same key layout as pulsar; instagram and urlin are empty strings, so no address exists for
     * that network.
     */
    private JSONObject invasora945() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.invasora945);
            js.put("nombre", "94.5 FM (XHA)");
            js.put("descripcion", "Invasora 94.5 ¡Puro Tijuana! es la estación popular número 1 en la ciudad, caracterizada por tener siempre las mejores promociones y eventos en la región, tocando los éxitos del momento en su género banda, norteño y grupero. Esta dirigida especialmente a personas que gustan de la música popular entre 18 a 44 años de edad.");
            js.put("audiencia", "Hombres y mujeres de 18 a 44 años de edad, clase media popular; personas que prefieren la música alegre y bailable; que muestran un gran sentido de participación con su comunidad y se enorgullecen de nuestras costumbres y raíces. Son consumidores que reaccionan a la publicidad de una manera afectiva.");
            js.put("url", "radiodos.example");
            js.put("facebook", "radiodos");
            js.put("twitter", "radiodos");
            js.put("instagram", "");
            js.put("stream", "invasora945");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","https://www.radiodos.example/");
            js.put("urlfb","100000000000002");
            js.put("urltw","https://twitter.com/radiodos");
            js.put("urlin","");
            // Differs from invasora997's audio value only in the port, 7023 against 7022.
            js.put("audio","https://streaming.example:7023/stream?type=http&nocache=1");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Same layout and the same key set, including audio, as invasora945.
     */
    private JSONObject invasora997() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.invasora997);
            js.put("nombre", "99.7 FM (XHTY)");
            js.put("descripcion", "La Invasora 99.7 caracterizada por ser la estación popular con más audiencia en San Diego, toca la mejor música de los artistas del género grupero, banda, norteño. Capta la atención principalmente de personas entre 18 y 49 años de edad que buscan siempre lo más nuevo en las música popular mexicana en Estados Unidos.");
            js.put("audiencia", "Hombres y mujeres de 18 a 49 años de edad, clase media popular; son personas que prefieren la música alegre y bailable, que muestran un gran sentido de participación con su comunidad y se enorgullecen de nuestras costumbres y raíces. Son consumidores que reaccionan a la publicidad de una manera efectiva.");
            js.put("url", "radiotres.example");
            js.put("facebook", "radiotres");
            js.put("twitter", "radiotres");
            js.put("instagram", "");
            js.put("stream", "invasora997");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","https://www.radiotres.example/");
            js.put("urlfb","100000000000003");
            js.put("urltw","https://twitter.com/#!/radiotres");
            js.put("urlin","");
            js.put("audio","https://streaming.example:7022/stream?type=http&nocache=1");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * The only builder that adds a second drawable under logo2, and it sets no audio key. All
     * handles and their url* entries are empty, leaving urlwb as the only link.
     */
    private JSONObject lapoderosa860() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.lapoderosa860);
            js.put("logo2", R.drawable.poderosa860);
            js.put("nombre", "860 AM (XEMO)");
            js.put("descripcion", "La Poderosa 860 AM es la estación con los mejores clásicos de la música popular mexicana, encargada de que los radioescuchas hagan un viaje al pasado con los éxitos del género ranchero, norteño, grupero y banda de los años 70's, 80's, 90's y hoy, personas entre 30 y 60 años de edad son los oyentes de esta estación, al igual disfrutan de todos los partidos de los Padres de San Diego ya que es la estación oficial.");
            js.put("audiencia", "Contando con un 52% hombre y 48% mujeres de entre 30 y 60 años de edad, entre ellos amas de casa, empleados, profesionistas, taxistas, microempresarios etc. Forman la mayoría de la población económica mente activa, con un nivel de consumo considerable en productos de venta masiva.");
            js.put("url", "www.radiocuatro.example");
            js.put("facebook", "");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "lapoderosa860");
            // First of three records with text in equipo; elogo carries a matching drawable
            // instead of 0.
            js.put("equipo","Estación oficial de los Padres de San Diego.");
            js.put("elogo", R.drawable.padres_new);
            js.put("urlwb","https://www.radiocuatro.example/");
            js.put("urlfb","");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Among the handles only facebook is set; urlwb uses http rather than https, so code that
     * opens it must allow plain http.
     */
    private JSONObject belrovia1470() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.rcn1470);
            js.put("nombre", "1470 AM (XERCN)");
            js.put("descripcion", "RCN 1470 se encuentra entre las tres estaciones que se unen al grupo en el año de 1998 en Tijuana. Una estación enfocada especialmente en mantener informados a sus radioescuchas y por supuesto escuchar sus opiniones sobre distintos temas de interés público. con el paso del tiempo RCN 1470 ha evolucionado y cuenta con distintos programas de entretenimiento en vivo.");
            js.put("audiencia", "Hombres y mujeres mayores de 25 años que buscan el entretenimiento y la información más actualizada. Siempre al día con la noticias locales, nacionales e internacionales, la orientación familiar y por supuesto, el deporte y el entretenimiento con buen humor.");
            js.put("url", "radiocinco.example");
            js.put("facebook", "RadioCinco");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "belrovia1470");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","http://www.radiocinco.example/");
            js.put("urlfb","100000000000005");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }


    /**
     * Public, unlike the station builders, and returns the JSONObject itself rather than
     * serialized text. url, stream and urlwb are empty, and urlfb is the only filled link, so
     * anything that keys links or playback on those fields finds nothing here.
     */
    public JSONObject utv() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.utv);
            js.put("nombre", "Utv");
            js.put("descripcion", "Utv se destaca por ser un canal de televisión con programas informativos y de entretenimiento con gran reconocimiento en la región y con un auditorio que abarca desde los 19 a los 44 años de edad. Al formar parte de Red Ondas cuenta con una gran responsabilidad con la variedad de estaciones que cuenta por lo cual se trata de mantener la interacción entre los dos medios, radio y televisión, haciéndolo una de las mejores opciones para el televidente.");
            js.put("audiencia", "Hombres y mujeres entre 19 y 44 años de edad que buscan estar actualizados en cuanto información y entretenimiento, un 49.1 % con hombres y 50.9 son mujeres, la programación llega a la audiencia con poder adquisitivo.");
            js.put("url", "");
            js.put("facebook", "TeleSeis");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","");
            js.put("urlfb","100000000000006");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Every key is present but only nombre has content, letters separated by spaces; the text
     * fields and links are empty, and audio is absent as in most stations. Having the same keys
     * lets one reader handle both this and station records without missing-key errors.
     */
    public JSONObject title_radio_tijuana() {
        JSONObject js = new JSONObject();
        try {
            // Stores the literal 1 where stations store an R.drawable id, so a reader must tell
            // the two apart before using logo as a drawable.
            js.put("logo", 1);
            js.put("nombre", "R A D I O");
            js.put("descripcion", "");
            js.put("audiencia", "");
            js.put("url", "");
            js.put("facebook", "");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","");
            js.put("urlfb","");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Same shape as title_radio_tijuana, with only nombre differing; each call returns a new
     * object, so the two never share state.
     */
    public JSONObject title_utv() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", 1);
            js.put("nombre", "T E L E V I S I O N");
            js.put("descripcion", "");
            js.put("audiencia", "");
            js.put("url", "");
            js.put("facebook", "");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","");
            js.put("urlfb","");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Four stations in the order pulsar, invasora945, lapoderosa860, invasora997. JSONArray keeps
     * insertion order, so index 0 is pulsar and index 3 is invasora997.
     */
    public String tijuana() {
        JSONArray js = new JSONArray();

        // If a put failed, the catch keeps the entries already added and the partial array is
        // still serialized and returned.
        try {
            js.put(pulsar());
            js.put(invasora945());
            js.put(lapoderosa860());
            js.put(invasora997());

        } catch (Exception ignored) {

        }
        // Compact JSON text. Parsing it again restores the objects, with logo and elogo as numbers
        // and every other value as a string.
        return js.toString();
    }

    /**
     * Same four records as tijuana with invasora997 and invasora945 swapped: invasora997 is at
     * index 1 and invasora945 at index 3, while pulsar and lapoderosa860 keep indices 0 and 2.
     */
    public String sandiego() {
        JSONArray js = new JSONArray();

        try {
            js.put(pulsar());
            js.put(invasora997());
            js.put(lapoderosa860());
            js.put(invasora945());

        } catch (Exception ignored) {

        }
        return js.toString();
    }

    /**
     * Only the facebook handle and the urlwb and urlfb links are filled; there is no audio key.
     */
    private JSONObject stereo100() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.stereo100);
            js.put("nombre", "100.3 FM (XHSD)");
            js.put("descripcion", "Stereo 100.3 FM, Tu música Tus clásicos. Es una estación con programación musical 100% en inglés, con una gran variedad comprendiendo lo mejor de los 70's, 80's, 90's y hoy. Personas desde los 25 años en adelante sintonizan todo el día en la compañía de los mejores locutores de la región.");
            js.put("audiencia", "El público de STEREO 100.3 FM son hombres y mujeres entre 25 y 40 años de edad que gustan de las baladas del genero rock y pop de hoy pero también de las canciones que aparte de éxitos se han convertido en clásicos, cuentan con capacidad de compra (AB y C).");
            js.put("url", "radiosiete.example");
            js.put("facebook", "radiosiete");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "stereo100");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","https://www.radiosiete.example/");
            js.put("urlfb","100000000000007");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Second record with text in equipo, with elogo set to the matching drawable rather than 0.
     */
    private JSONObject invasora1019() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.invasora1019);
            js.put("nombre", "101.9 FM (XHHOS)");
            js.put("descripcion", "La Invasora 101.9, Ahí se pone y no se mueve. Caracterizada como la mejor estación en su género para escuchar las bandas locales del momento y los primeros lugares de popularidad en los géneros rancheros, banda y norteño. Enfocada a un público popular que están orgullosos de sus raíces y del lugar donde nacieron.");
            js.put("audiencia", "La Invasora 101.9 está dirigida especialmente a personas de 18 a 40 años que gustan de la música popular mexicana, se enorgullecen de las costumbres y raíces a las que pertenecen. Son consumidores que reaccionan a la publicidad de una manera efectiva.");
            js.put("url", "radioocho.example");
            js.put("facebook", "radioocho");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "invasora1019");
            // Because elogo is non-zero here, the pairing rule holds: equipo text always comes
            // with an image id.
            js.put("equipo","Estación oficial de los Naranjeros de Hermosillo.");
            js.put("elogo", R.drawable.naranjeros);
            js.put("urlwb","https://www.radioocho.example/");
            js.put("urlfb","100000000000008");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * All three handles and all four url* keys are filled, more than in any other record without
     * audio; urlwb and urlin use http.
     */
    private JSONObject z93() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.z93);
            js.put("nombre", "93.3 FM (XHMV)");
            js.put("descripcion", "Z93, Ponla en tu corazón. Se destaca principalmente por ofrecer a sus radioescuchas la mejor música en cuanto a baladas pop en español que se han convertido en clásicos de los años 80's, 90's y de hoy. Nuestros oyentes se caracterizan por ser personas que quieren seguir recordando las mejores canciones de sus tiempos y a su vez estar al día con éxitos del momentos.");
            js.put("audiencia", "Z93 FM está dirigido principalmente a mujeres de entre 25 y 40 años de edad que gustan de las baladas románticas de los 80´s y 90´s pero que a su vez quieren estar actualizadas con la música del momento. En su mayoría son amas de casa, quienes son las que la mayoría de las veces tienen la decisión de compra en el hogar.");
            js.put("url", "www.radionueve.example");
            js.put("facebook", "radionueve");
            js.put("twitter", "radionueve");
            js.put("instagram", "radionueve");
            js.put("stream", "z93");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","http://www.radionueve.example/");
            js.put("urlfb","100000000000009");
            js.put("urltw","https://twitter.com/radionueve");
            js.put("urlin","http://www.youtube.com/radionueve");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Used by both hermosillo and navojoa; each call builds its own new object, so the two lists
     * never share an instance.
     */
    private JSONObject z1027() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.z1027);
            js.put("nombre", "102.7 (XHDM)");
            js.put("descripcion", "La Zeta 102.7 (XHDM) es el hogar de la mejor programación de pop en español. Mujeres y hombres de 25 a 45 años disfrutan de la compañía de los mejores locutores y exploran las décadas de los 80’s, 90’s, 00’s y hoy, para traerte “La Música de tu Vida”.");
            js.put("audiencia", "La Zeta 102.7 FM está dirigido principalmente a hombres y mujeres de entre 25 y 40 años de edad que gustan de la música suave pero que a su vez quieren estar actualizadas con la música del momento. En su mayoría son amas de casa, empleados o profesionistas, quienes son las que la mayoría de las veces tienen la decisión de compra en el hogar.");
            js.put("url", "www.radiodiez.example");
            js.put("facebook", "radiodiez");
            js.put("twitter", "@radiodiez");
            js.put("instagram", "radiodiez");
            js.put("stream", "z93");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","https://www.radiodiez.example/");
            js.put("urlfb","100000000000010");
            js.put("urltw","https://www.tiktok.com/@radiodiez");
            js.put("urlin","https://www.instagram.com/radiodiez/");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Appears in obregon and navojoa, built anew for each call.
     */
    private JSONObject invasora905() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.invasora905);
            js.put("nombre", "90.5 FM (XHFL)");
            js.put("descripcion", "La Invasora 90.5 Puros Trancazos es una estación colocada en los primeros lugares de audiencia, gracias a su variedad de música que combina clásicos y éxitos de hoy del genero banda, ranchero y grupero. Enfocada principalmente al publico popular que disfruta de los mejores canciones en la localidad de edades entre 18 y 40 años.");
            js.put("audiencia", "La Invasora 90.5 se caracteriza por captar los oídos de hombre y mujeres de entre 18 y 40 años de edad que gustan de la música regional mexicana, tanto como banda, grupero y norteño, son personas apegadas a sus costumbres y que se enorgullecen de sus raíces mexicanas, reaccionan de una manera efectiva a la publicidad que se les maneja como consumidores.");
            js.put("url", "radioonce.example");
            js.put("facebook", "radioonce");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "invasora905");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","https://www.radioonce.example/");
            js.put("urlfb","100000000000011");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * url and urlwb are empty, so facebook and urlfb are the only link data. The image comes from
     * R.drawable.z985, not from a drawable that shares the method's name.
     */
    private JSONObject preciosa985() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.z985);
            js.put("nombre", "98.5 FM (XHEB)");
            js.put("descripcion", "La Zeta 98.5, La música de tu vida. Se destaca principalmente por ofrecer a sus radioescuchas una variada selección de pop baladas en español e inglés, que se han convertido en los temas más escuchados a través del tiempo y más buscados hoy en día. Nuestros oyentes se caracterizan por ser personas que no sólo quieren seguir recordando las mejores canciones de sus tiempos y a su vez estar al día con éxitos del momento.");
            js.put("audiencia", "La Zeta 98.5 está dirigida principalmente a hombres y mujeres de entre 25 y 40 años de edad que gustan de la música suave pero que a su vez quieren estar actualizados con la música del momento. En su mayoría son amas de casa, empleados o profesionistas, quienes son las que la mayoría de las veces tienen la decisión de compra en el hogar.");
            js.put("url", "");
            js.put("facebook", "radiodoce");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "preciosa985");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","");
            js.put("urlfb","100000000000012");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * logo is R.drawable.lazeta88 and stream is z889, neither of which matches the method name;
     * only the facebook handle and urlfb are set.
     */
    private JSONObject z107() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.lazeta88);
            js.put("nombre", "88.9 FM (XHENS)");
            js.put("descripcion", "Z88.9 FM Tu Música, Tus Éxitos, Posicionada entre los primeros lugares de audiencia en su género con los principales éxitos y clásicos en balada en español de los años 80's, 90's y hoy. Se caracteriza por tener diferentes shows del agrado de los radioescuchas que son adultos jóvenes entre 18 y 40 años de edad y gustan de la música de ayer y hoy.");
            js.put("audiencia", "Z88.9 se enfoca principalmente en jóvenes y adultos entre los 18 y 40 años que gustan de la buena música y también tienen en su mentes los mejores éxitos de años anteriores, normalmente son personas dinámicas y un tanto románticas, reaccionan positivamente a la publicidad y forman gran parte de la sociedad económicamente activa.");
            js.put("url", "");
            js.put("facebook", "radiotrece");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "z889");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","");
            js.put("urlfb","100000000000013");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Third record with equipo text and a non-zero elogo. Every handle and link is empty, so the
     * record offers only the logo, the texts, the team image and stream.
     */
    private JSONObject ke1045() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.ke1045);
            js.put("nombre", "104.5 FM (XHKE)");
            js.put("descripcion", "KE 104.5 FM caracterizada por ser una optima combinación entre noticias, música ranchera, banda y norteña, siendo la mejor opción para adultos jóvenes a partir de los 30 años de edad ya que pueden disfrutar de los mejores éxitos en este género y a la vez estar informados con las notas más importantes sobre la región y el mundo.");
            js.put("audiencia", "KE 104.5 FM llama la atención de hombres y mujeres de entre 30 y más de 50 años de edad que gustan de los éxitos rancheros, banda y gruperos. Se caracterizan por ser comprometidos con su ciudad, están orgullosos de sus raíces y cuentan con costumbres muy arraigadas. Normalmente ya son padres o abuelos y cuentan con un poder adquisitivo alto.");
            js.put("url", "");
            js.put("facebook", "");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "ke1045");
            js.put("equipo","Estación oficial de los Mayos de Navoja.");
            js.put("elogo", R.drawable.mayos);
            js.put("urlwb","");
            js.put("urlfb","");
            js.put("urltw","");
            js.put("urlin","");

        } catch (Exception ignored) {
        }
        return js;
    }

    /**
     * Minimal record: audiencia and every handle and link are empty, leaving nombre, descripcion
     * and stream as its only content besides logo.
     */
    private JSONObject invasora1049() {
        JSONObject js = new JSONObject();
        try {
            js.put("logo", R.drawable.invasora1049);
            js.put("nombre", "104.9 FM (XHMC)");
            js.put("descripcion", "La Invasora 104.9 se caracteriza por tocar las canciones más populares del formato Regional Mexicano, incluidos banda, norteño, ranchero, grupera y sierreño. Está dirigida a una audiencia que oscila entre 18 y 44 años de edad.");
            js.put("audiencia", "");
            js.put("url", "");
            js.put("facebook", "");
            js.put("twitter", "");
            js.put("instagram", "");
            js.put("stream", "invasora1049");
            js.put("equipo","");
            js.put("elogo", 0);
            js.put("urlwb","");
            js.put("urlfb","");
            js.put("urltw","");
            js.put("urlin","");
        } catch (Exception ignored) {
        }
        return js;
    }




    /**
     * Three entries at indices 0 to 2: z1027, stereo100, invasora1019.
     */
    public String hermosillo() {
        JSONArray js = new JSONArray();

        try {
            js.put(z1027());
            js.put(stereo100());
            js.put(invasora1019());

        } catch (Exception ignored) {

        }
        return js.toString();
    }


    /**
     * Two entries, invasora905 then preciosa985.
     */
    public String obregon() {
        JSONArray js = new JSONArray();

        try {
            js.put(invasora905());
            js.put(preciosa985());


        } catch (Exception ignored) {

        }
        return js.toString();
    }

    /**
     * Four entries in the order z107, ke1045, invasora905, z1027. The last two also appear in
     * obregon and hermosillo, but separate calls build separate objects, so the parsed result of
     * one list is independent of another.
     */
    public String navojoa() {
        JSONArray js = new JSONArray();

        try {
            js.put(z107());
            js.put(ke1045());
            js.put(invasora905());
            js.put(z1027());


        } catch (Exception ignored) {

        }
        return js.toString();
    }

    /**
     * Returns a one-element array holding invasora1049. It is still wrapped in an array, so the
     * same parsing as for the other city lists applies.
     */
    public String mexicali() {
        JSONArray js = new JSONArray();

        try {
            js.put(invasora1049());


        } catch (Exception ignored) {

        }
        return js.toString();
    }
}
