/*
 * Drives the Contact activity through Robolectric and checks its form validation, its post to the
 * local API, and the version line's tap counter. Each test starts from a fresh process with no
 * messages file, so the file's presence and contents show exactly what the form sent. Replies come
 * back on Volley threads, so the tests poll with Host.await, which idles the main looper between
 * checks.
 */
package com.belrovia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** The contact form, posted to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest extends WithApi {
    private Contact contact;

    @Before
    public void open() throws Exception {
        // Clears the singletons so that no queue or session from an earlier test carries over.
        Host.newProcess();
        // A leftover file would break the not-sent checks and the one-line count.
        Files.deleteIfExists(Host.MESSAGES);
        contact = Robolectric.buildActivity(Contact.class).setup().get();
    }

    private void type(int field, String text) {
        ((TextView) contact.findViewById(field)).setText(text);
    }

    /**
     * Fills every required field; department position 1 is expected to reach the API as
     * Programación.
     */
    private void fill() {
        type(R.id.txtName, "Ana López");
        type(R.id.txtEmail, "ana@example.com");
        type(R.id.txtPhone, "6641234567");
        type(R.id.txtComments, "¿A qué hora es el programa?");
        ((Spinner) contact.findViewById(R.id.txtDept)).setSelection(1);
    }

    /**
     * Null when the layout shows no error, which is how a field that passed validation reads.
     */
    private String error(int layout) {
        CharSequence error = ((TextInputLayout) contact.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    private String snackbar() {
        TextView text = contact.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void emptyFieldsShowTheirOwnErrorsAndNothingIsSent() {
        contact.findViewById(R.id.btnSend).performClick();
        assertEquals("Nombre requerido", error(R.id.txtNameLayout));
        assertEquals("Email requerido", error(R.id.txtEmailLayout));
        assertEquals("Teléfono requerido", error(R.id.txtPhoneLayout));
        assertEquals("Comentarios requeridos", error(R.id.txtCommentsLayout));

        // Filling two fields clears only their errors while the others keep theirs, so each field
        // is validated on its own.
        type(R.id.txtName, "Ana");
        type(R.id.txtComments, "Hola");
        contact.findViewById(R.id.btnSend).performClick();
        assertNull(error(R.id.txtNameLayout));
        assertEquals("Email requerido", error(R.id.txtEmailLayout));
        assertEquals("Teléfono requerido", error(R.id.txtPhoneLayout));
        assertNull(error(R.id.txtCommentsLayout));
        // The button stays usable after a failed check, and no file is written, so nothing was
        // sent.
        assertTrue(contact.findViewById(R.id.btnSend).isEnabled());
        assertFalse(Files.exists(Host.MESSAGES));
    }

    @Test
    public void aFullFormReachesTheApiOnceAndTheScreenClosesWithTheMessage() throws Exception {
        fill();
        contact.findViewById(R.id.btnSend).performClick();
        // The button is disabled right after the click, before any reply arrives, and the file
        // later holds exactly one line.
        assertFalse(contact.findViewById(R.id.btnSend).isEnabled());
        Host.await(() -> snackbar() != null);
        assertEquals("Tu mensaje ha sido enviado", snackbar());

        List<String> kept = Files.readAllLines(Host.MESSAGES);
        assertEquals(1, kept.size());
        JSONObject message = new JSONObject(kept.get(0));
        assertEquals("Ana López", message.getString("name"));
        assertEquals("ana@example.com", message.getString("email"));
        assertEquals("6641234567", message.getString("phone"));
        assertEquals("¿A qué hora es el programa?", message.getString("comments"));
        assertEquals("Belrovia", message.getString("app_name"));
        assertEquals("ur", message.getString("portal"));
        assertEquals("Programación", message.getString("dept"));

        // The screen closes only after a delay, and five seconds of looper time is enough to reach
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(contact.isFinishing());
    }

    @Test
    public void anAnswerOtherThan200SaysTheServiceIsUnavailable() throws Exception {
        // A folder where the stand-in writes its messages: it can't keep this one.
        Files.createDirectories(Host.MESSAGES);
        try {
            fill();
            contact.findViewById(R.id.btnSend).performClick();
            Host.await(() -> snackbar() != null);
            assertEquals("Servicio no disponible, intenta más tarde.", snackbar());
        } finally {
            // The folder must be removed, or later tests could not write their file.
            Files.delete(Host.MESSAGES);
        }
    }

    @Test
    public void withTheApiDownItSaysSoAndTheFormCanBeSentAgain() throws Exception {
        // stopApi and startApi are inherited from WithApi. The finally block restarts the API even
        // if an assertion fails, so later tests find it running.
        stopApi();
        try {
            fill();
            contact.findViewById(R.id.btnSend).performClick();
            Host.await(() -> snackbar() != null);
            assertEquals("Servicio no disponible, intenta más tarde.", snackbar());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(contact.isFinishing());
        } finally {
            startApi();
        }
        // The same filled form goes through once the API is back, which shows the failure left the
        // form sendable.
        contact.findViewById(R.id.btnSend).performClick();
        Host.await(() -> Files.exists(Host.MESSAGES));
    }

    @Test
    public void theVersionLineShowsTheManifestsVersionAndEveryFifthTapTheCredits() {
        TextView version = contact.findViewById(R.id.txtVersion);
        assertEquals("Versión 1.0", version.getText().toString());
        // Taps one to four show nothing; the fifth shows the credits line.
        for (int tap = 1; tap < 5; tap++) {
            version.performClick();
        }
        Host.idle();
        assertNull(snackbar());
        version.performClick();
        Host.idle();
        assertEquals("Developed by Alex, Sam & Robin", snackbar());
    }
}
