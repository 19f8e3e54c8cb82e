package com.belrovia.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by RadioTijuana for the station named "Utv", which no city list holds.
 */
public class tvPlayer extends AppCompatActivity {
}
