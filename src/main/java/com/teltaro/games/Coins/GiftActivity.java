package com.teltaro.games.Coins;

import androidx.appcompat.app.AppCompatActivity;

/** A plain screen that shows its title. */
public class GiftActivity extends AppCompatActivity {
}
