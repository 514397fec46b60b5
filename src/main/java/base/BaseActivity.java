package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The one AppCompatActivity base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
