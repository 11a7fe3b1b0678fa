/*
 * Checks under Robolectric that the two list adapters inflate rows from their layouts and bind
 * each model's fields to the row's views. The drawer adapter must put each DataModel's name and
 * icon resource into its row. The check adapter must show its tick only on the row whose label
 * matches the stored value. Every getView call passes no recycled view and a fresh FrameLayout
 * parent, so each row is inflated anew.
 */
package com.priviro.mysticsayings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * One bare Activity, set up per test instance, supplies the context and theme that inflation
     * needs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void drawerRowsShowEachNameAndIcon() {
        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(activity, R.layout.drawer_item_row,
                new DataModel[]{new DataModel(R.drawable.ic_next, "Next"), new DataModel(R.drawable.ic_share, "Share")});
        // Position 1 is requested before position 0, which shows that rows are bound by position
        // and not by call order.
        View second = adapter.getView(1, null, new FrameLayout(activity));
        assertEquals("Share", ((TextView) second.findViewById(R.id.textViewName)).getText().toString());
        ImageView icon = second.findViewById(R.id.imageViewIcon);
        // A Drawable does not expose its source resource, so the Robolectric shadow is used to
        // read which resource id the ImageView was given.
        assertEquals(R.drawable.ic_share, shadowOf(icon.getDrawable()).getCreatedFromResId());
        View first = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("Next", ((TextView) first.findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void checkMarkShowsOnlyOnTheStoredValue() {
        // Both rows carry "Dark" as the third argument; only the row whose label equals it should
        // show the check.
        CheckListAdapter adapter = new CheckListAdapter(activity, R.layout.check_item_row, new CheckDataModel[]{
                new CheckDataModel(R.drawable.ic_favourite, "Light", "Dark"),
                new CheckDataModel(R.drawable.ic_favourite, "Dark", "Dark")});
        View light = adapter.getView(0, null, new FrameLayout(activity));
        View dark = adapter.getView(1, null, new FrameLayout(activity));
        assertEquals("Light", ((TextView) light.findViewById(R.id.textView_check)).getText().toString());
        // GONE rather than INVISIBLE, so a hidden check takes no space in the row.
        assertEquals(View.GONE, light.findViewById(R.id.imageView_check).getVisibility());
        assertEquals("Dark", ((TextView) dark.findViewById(R.id.textView_check)).getText().toString());
        assertEquals(View.VISIBLE, dark.findViewById(R.id.imageView_check).getVisibility());
    }
}
