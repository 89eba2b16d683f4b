package com.norlatro.android.xianghai.modules;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvavo.multselector.Link2Pricker;
import com.cyvavo.multselector.Link3Pricker;
import com.cyvavo.multselector.OnLinkSelectListner;
import com.cyvavo.multselector.R;
import com.cyvavo.multselector.adapter.AbstractWheelAdapter;
import com.cyvavo.multselector.widget.WheelView;
import com.google.gson.Gson;
import com.norlatro.android.xianghai.entity.liucheng_linkage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkPrickerTest {

    private static final String TREE = "{\"Status\":true,\"Data\":[{\"FieldName\":\"f\",\"LinkageFieldValue\":["
            + "{\"SelectValue\":\"1\",\"SelectText\":\"A\",\"ChildNode\":[{\"SelectValue\":\"11\",\"SelectText\":\"a1\",\"ChildNode\":[{\"SelectText\":\"x\"}]}]},"
            + "{\"SelectValue\":\"2\",\"SelectText\":\"B\",\"ChildNode\":["
            + "{\"SelectValue\":\"21\",\"SelectText\":\"b1\",\"ChildNode\":[{\"SelectText\":\"p\"},{\"SelectText\":\"q\"},{\"SelectText\":\"r\"}]},"
            + "{\"SelectValue\":\"22\",\"SelectText\":\"b2\",\"ChildNode\":[{\"SelectText\":\"s\"}]},"
            + "{\"SelectValue\":\"23\",\"SelectText\":\"b3\",\"ChildNode\":[{\"SelectText\":\"t\"}]}]}]}]}";

    private final List<liucheng_linkage.LinkNode> nodes =
            new Gson().fromJson(TREE, liucheng_linkage.class).getData().get(0).getLinkageFieldValue();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] picked = new String[3];

    private final OnLinkSelectListner listener = new OnLinkSelectListner() {
        @Override
        public void OnItemSelected(Object obj1, Object obj2) {
            OnItemSelected(obj1, obj2, null);
        }

        @Override
        public void OnItemSelected(Object obj1, Object obj2, Object obj3) {
            Object[] objs = {obj1, obj2, obj3};
            for (int i = 0; i < 3; i++) {
                picked[i] = objs[i] == null ? null : ((liucheng_linkage.LinkNode) objs[i]).getSelectText();
            }
        }
    };

    @Test
    public void twoWheelPickReturnsTheChosenPath() {
        Link2Pricker pricker = new Link2Pricker(activity);
        pricker.setOnLinkSelectListner(listener);
        pricker.showDialog(new NodeAdapter(nodes), new NodeAdapter(nodes.get(0).getChildNode()));
        Dialog dialog = shownDialog();

        drag(dialog, R.id.main_wheel, 1);
        drag(dialog, R.id.sub_wheel, 2);
        dialog.findViewById(R.id.set).performClick();

        assertEquals("B", picked[0]);
        assertEquals("b3", picked[1]);
        assertEquals(null, picked[2]);
    }

    @Test
    public void threeWheelPickReturnsTheChosenPath() {
        Link3Pricker pricker = new Link3Pricker(activity);
        pricker.setOnLinkSelectListner(listener);
        pricker.showDialog(new NodeAdapter(nodes), new NodeAdapter(nodes.get(0).getChildNode()),
                new NodeAdapter(nodes.get(0).getChildNode().get(0).getChildNode()));
        Dialog dialog = shownDialog();

        drag(dialog, R.id.main_wheel, 1);
        drag(dialog, R.id.last_wheel, 2);
        dialog.findViewById(R.id.set).performClick();

        assertEquals("B", picked[0]);
        assertEquals("b1", picked[1]);
        assertEquals("r", picked[2]);
    }

    private static Dialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Drags the wheel up by the given number of items. */
    private static void drag(Dialog dialog, int wheelId, int items) {
        WheelView wheel = (WheelView) dialog.findViewById(wheelId);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float to = y - items * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Shows the nodes' texts and follows the parent wheel, as the form screens' adapter does. */
    private static class NodeAdapter extends AbstractWheelAdapter {
        private List<liucheng_linkage.LinkNode> list;

        NodeAdapter(List<liucheng_linkage.LinkNode> list) {
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public Object getItem(int index) {
            return list.get(index);
        }

        @Override
        public void onParentChanged(Object parent) {
            list = ((liucheng_linkage.LinkNode) parent).getChildNode();
            notifyDataChangedEvent();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView text = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            text.setText(list.get(index).getSelectText());
            return text;
        }
    }
}
