/*
 * Builds the contact screen: a department spinner filled from a string array, a toolbar with Up
 * enabled, and a send button. The button validates the fields and then posts them with Volley to
 * the API's contact endpoint through the shared request queue. The JSON reply's result field
 * chooses the snackbar text. The version label counts taps, and onResume reports the screen name
 * to Firebase Analytics through Session.
 */
package com.belrovia.app;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Contact form. All four text fields are required; the form is posted form-encoded, and the
 * activity closes once the result snackbar is dismissed. A failed post keeps it open to send again.
 */
public class Contact extends AppCompatActivity {
    private Session session;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Counts taps on the version label. It is reset to zero on the fifth tap.
     */
    private int tapCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        ArrayAdapter<CharSequence> adapterSecciones = ArrayAdapter.createFromResource(this, R.array.depts_array, R.layout.spinner_item);
        final Spinner listSecciones = findViewById(R.id.txtDept);
        adapterSecciones.setDropDownViewResource(R.layout.spinner_section_list);
        listSecciones.setAdapter(adapterSecciones);

        Toolbar toolbarSL = findViewById(R.id.appbarSL);
        setSupportActionBar(toolbarSL);

        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed just above, so it is non-null here.
        actionBar.setDisplayHomeAsUpEnabled(true);

        session = Session.getInstance(getApplicationContext());
        Belrovia belrovia = (Belrovia)getApplication();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Button btnSend = findViewById(R.id.btnSend);
        btnSend.setEnabled(true);

        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Starts true and is cleared by any empty field. Every field is still checked
                // after one fails, so all errors show at once.
                Boolean isValid = true;

                final TextView txtName = findViewById(R.id.txtName);
                final TextView txtEmail = findViewById(R.id.txtEmail);
                final TextView txtPhone = findViewById(R.id.txtPhone);
                final TextView txtComments = findViewById(R.id.txtComments);


                final Spinner txtDept = findViewById(R.id.txtDept);
                final TextInputLayout txtNameLayout = findViewById(R.id.txtNameLayout);
                // Error display is switched on before the checks so setError can show. A filled
                // field switches it back off.
                txtNameLayout.setErrorEnabled(true);

                final TextInputLayout txtEmailLayout = findViewById(R.id.txtEmailLayout);
                txtEmailLayout.setErrorEnabled(true);

                final TextInputLayout txtPhoneLayout = findViewById(R.id.txtPhoneLayout);
                txtPhoneLayout.setErrorEnabled(true);

                final TextInputLayout txtCommentsLayout = findViewById(R.id.txtCommentsLayout);
                txtCommentsLayout.setErrorEnabled(true);



                // Only emptiness is checked. A single space or any text in the email field passes.
                if(txtName.getText().toString().isEmpty()) {
                    txtNameLayout.setError("Nombre requerido");
                    isValid = false;
                } else {
                    txtNameLayout.setError(null);
                    txtNameLayout.setErrorEnabled(false);
                }

                if(txtEmail.getText().toString().isEmpty()) {
                    txtEmailLayout.setError("Email requerido");
                    isValid = false;
                } else {
                    txtEmailLayout.setError(null);
                    txtEmailLayout.setErrorEnabled(false);
                }

                if(txtPhone.getText().toString().isEmpty()) {
                    txtPhoneLayout.setError("Teléfono requerido");
                    isValid = false;
                } else {
                    txtPhoneLayout.setError(null);
                    txtPhoneLayout.setErrorEnabled(false);
                }

                if(txtComments.getText().toString().isEmpty()) {
                    txtCommentsLayout.setError("Comentarios requeridos");
                    isValid = false;
                } else {
                    txtCommentsLayout.setError(null);
                    txtCommentsLayout.setErrorEnabled(false);
                }


                if(isValid) {

                    // Disabled to block duplicate submissions. A failed post or an unreadable
                    // reply enables it again.
                    view.setEnabled(false);
                    RequestQueue queue = MyVolleySingleton.getInstance(getApplicationContext()).getRequestQueue();

                    // The endpoint is the API base URL with contact appended. The reply body
                    // arrives as a plain string and is parsed as JSON below.
                    StringRequest req = new StringRequest(Request.Method.POST, Constants.URL_API+"contact", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String res) {

                            try {
                                JSONObject json_res = new JSONObject(res);
                                String message;

                                // Success means result is exactly the string 200. Any other value
                                // still shows a snackbar and closes the activity when it is
                                // dismissed, and the button stays disabled.
                                if(json_res.getString("result").equals("200")) {
                                    message = "Tu mensaje ha sido enviado";
                                }else {
                                    message = "Servicio no disponible, intenta más tarde.";
                                }

                                Snackbar snackbar = Snackbar.make(findViewById(R.id.lyMain), message, Snackbar.LENGTH_LONG);
                                snackbar.setActionTextColor(Color.RED);
                                // The Ok action does nothing itself but lets the user dismiss the
                                // snackbar early.
                                snackbar.setAction("Ok", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                // Finishes on any dismissal, including the timeout after
                                // LENGTH_LONG, so every readable reply ends the screen.
                                snackbar.setCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar snackbar, int event) {
                                        super.onDismissed(snackbar, event);
                                        Contact.this.finish();
                                    }
                                });
                                snackbar.show();
                            }catch (Exception e) {
                                Snackbar.make(findViewById(R.id.lyMain), "Servicio no disponible, intenta más tarde.", Snackbar.LENGTH_LONG).show();
                                view.setEnabled(true);
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("Contact", "error"+error);
                            Snackbar.make(findViewById(R.id.lyMain), "Servicio no disponible, intenta más tarde.", Snackbar.LENGTH_LONG).show();
                            view.setEnabled(true);
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("name", txtName.getText().toString());
                            params.put("email", txtEmail.getText().toString());
                            params.put("phone", txtPhone.getText().toString());
                            params.put("comments", txtComments.getText().toString());
                            params.put("app_name", getResources().getString(R.string.app_name));
                            params.put("portal", "ur");
                            params.put("dept", txtDept.getSelectedItem().toString());

                            return params;
                        }

                        @Override
                        public Map<String, String> getHeaders()
                        {
                            // Sends the form-encoded content type as an explicit request header.
                            Map<String, String>  params = new HashMap<String, String>();
                            params.put("Content-Type", "application/x-www-form-urlencoded");

                            return params;
                        }
                    };

                    queue.add(req);
                }

            }
        });

        // If the package lookup throws, the label keeps its layout text and gets no tap listener.
        String version = "0";

        try {
            TextView txtVersion = findViewById(R.id.txtVersion);
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            txtVersion.setText("Versión "+version);
            txtVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tapCount += 1;

                    // The fifth tap shows the credits snackbar and resets the count, so it shows
                    // again on the tenth tap, the fifteenth, and so on.
                    if(tapCount == 5) {
                        Snackbar.make(view, "Developed by Alex, Sam & Robin", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                        tapCount = 0;
                    }

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reports it again.
        session.sendScreenName(mFirebaseAnalytics,"Contacto", "Contacto");
    }
}
