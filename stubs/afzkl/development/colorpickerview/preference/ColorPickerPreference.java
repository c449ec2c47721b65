// Stand-in for the colour picker preference library: keeps the colour given to a(int) under its key and
// shows it as its summary; it has no picker dialog.
package afzkl.development.colorpickerview.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class ColorPickerPreference extends Preference {
    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(int color) {
        persistInt(color);
        setSummary(String.format("#%06X", color & 0xFFFFFF));
    }
}
