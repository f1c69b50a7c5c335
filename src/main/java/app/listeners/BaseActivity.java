/*
 * Shared base class of the screens; adds nothing to AppCompatActivity.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
