package com.teltaro.games.Profile;

import androidx.appcompat.app.AppCompatActivity;

/** A plain screen that shows its title. */
public class ProfileActivity extends AppCompatActivity {
}
