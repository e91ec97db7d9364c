// Stand-in for the host app's UI framework activity, which can't be had here: it only shows the
// link that it was opened with (the intent's data; nothing when started plainly).
package k8;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class d_2 extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView link = new TextView(this);
    Uri data = getIntent().getData();
    link.setText(data != null ? data.toString() : "");
    setContentView(link);
  }
}
