// Stand-in for android.support.v7.app.ActionBarActivity, which support library 28.0.0 no longer has: the
// old name of AppCompatActivity, kept for the one old activity that still extends it.
package android.support.v7.app;

/**
 * @deprecated Use {@link AppCompatActivity}.
 */
@Deprecated
public class ActionBarActivity extends AppCompatActivity {
}
