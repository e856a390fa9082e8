package com.teltaro.games.Notifications;

import androidx.appcompat.app.AppCompatActivity;

/** A plain screen that shows its title. */
public class NotificationsActivity extends AppCompatActivity {
}
