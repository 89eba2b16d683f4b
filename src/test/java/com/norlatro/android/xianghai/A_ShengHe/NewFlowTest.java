/*
 * Drives the new-application screens under Robolectric against a server that is started for each
 * test, with the app signed in as one user. The tests cover the flow catalogue, every kind of form
 * field and its picker, the validation messages, the linkage wheels, read-only fields, sub-table
 * rows and attachment upload. The helpers find a form row by the label at the start of its visible
 * text and click that row's control. Dialogs are confirmed by their positive button. A child
 * screen's result is handed back to its parent with receiveResult, because Robolectric does not
 * pass results between activities by itself. The assertions check what the screen shows and also
 * what the server recorded. The last entry of the server's flow list is taken as the flow that the
 * test started.
 */
package com.norlatro.android.xianghai.A_ShengHe;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvavo.multselector.widget.WheelView;
import com.norlatro.android.xianghai.A_GongZi.a_liuc_Fragment;
import com.norlatro.android.xianghai.A_ShengHe.sub_table.A_People_sh_4_Subtable_Activity;
import com.norlatro.android.xianghai.A_ShengHe.sub_table.A_Subtable_List_Activity;
import com.norlatro.android.xianghai.A_ShengHe.sub_table.A_Subtable_New_Activity;
import com.norlatro.android.xianghai.Activity.A_lianxi_People_Activity;
import com.norlatro.android.xianghai.Activity.MainActivity;
import com.norlatro.android.xianghai.R;
import com.norlatro.android.xianghai.Ui;
import com.norlatro.android.xianghai.server.FlowApi;
import com.norlatro.android.xianghai.server.StandInServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static com.norlatro.android.xianghai.A_ShengHe.FlowTest.dialog;
import static com.norlatro.android.xianghai.A_ShengHe.FlowTest.shown;
import static com.norlatro.android.xianghai.A_ShengHe.FlowTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New applications, signed in as 张伟 (P001): the catalogue, the form with its pickers, sub-tables and attachments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1280dp")
public class NewFlowTest {
    /**
     * A new server is created in start for every test and stopped in stop, so each test begins
     * with the server's seeded data.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // The session is opened before any screen, so every request a screen sends goes to this
        // server as the signed-in user.
        server = new StandInServer(0).start();
        Ui.session(server, "zhangwei");
    }

    @After
    public void stop() {
        Ui.stop(server);
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    private static void back(Activity to, Activity from) {
        // getNextStartedActivityForResult removes the oldest intent that `to` started for a
        // result, so each call uses up one launch, and calls must follow the order of the
        // launches. The result code and intent are the values `from` set before it finished. If
        // `to` started nothing, the intent is null and the call throws.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The form of the flow, once its fields came. */
    private A_Qingjia_New_Activity form(String code, String name) {
        // The form receives the flow code as "id" and the display name as "name". Its fields come
        // from the server later, and the test waits until the submit button can be found, which
        // marks that the fields have been laid out.
        A_Qingjia_New_Activity form = Ui.open(A_Qingjia_New_Activity.class, new Intent().putExtra("id", code).putExtra("name", name));
        Ui.idleUntil(() -> form.findViewById(R.id.but_sure) != null);
        return form;
    }

    /** The form's row of the field with the label. */
    private static View row(Activity form, String label) {
        // Each child of cthere is one field row, and that row's visible text begins with the label
        // and a newline.
        ViewGroup rows = (ViewGroup) form.findViewById(R.id.cthere);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The label must be the whole first line. For example, "时间" does not match the row
            // "出发时间\n…", so rows whose labels share an ending stay distinct. The first matching
            // row is returned.
            if (Ui.visibleText(rows.getChildAt(i)).startsWith(label + "\n")) {
                return rows.getChildAt(i);
            }
        }
        // A missing label fails the test and names the label, instead of causing a null access
        // later.
        throw new AssertionError("no row " + label);
    }

    /** Confirms the latest date or time dialog. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clicking the button queues work on the main looper. Running the looper here lets that
        // work finish before the next row is used.
        ShadowLooper.idleMainLooper();
    }

    /** Picks the named people in the picker the row opens and confirms. */
    private A_People_sh_Activity pick(Activity form, String label, String... names) {
        // The row's type view starts the picker. follow returns that picker, and the test waits
        // until the people list has arrived before tapping names.
        row(form, label).findViewById(R.id.type).performClick();
        A_People_sh_Activity picker = Ui.follow(form, A_People_sh_Activity.class);
        Ui.idleUntil(() -> shown(picker).contains("王强"));
        // The names are tapped one after another, so a call with two names selects both before
        // confirming.
        for (String name : names) {
            tap(picker, name);
        }
        tap(picker, "确定");
        // The picker must finish on confirm. It is returned so that the caller can pass it to back
        // when the form waits for its result.
        assertTrue(picker.isFinishing());
        return picker;
    }

    /**
     * Returns the DisplayValue of the first row in the flow's Fields whose DbFieldName equals the
     * field. Rows without a DbFieldName are skipped, and a name that is not found fails the test.
     */
    private static String value(FlowApi.Flow flow, String field) {
        for (JsonObject row : flow.Fields) {
            if (row.has("DbFieldName") && row.get("DbFieldName").getAsString().equals(field)) {
                return row.get("DisplayValue").getAsString();
            }
        }
        throw new AssertionError("no field " + field);
    }

    @Test
    public void theCatalogueListsTheFlowsByCategoryAndOpensTheForm() {
        // The path to the catalogue goes through the main screen: first the work tab, then the
        // start-an-application entry.
        MainActivity main = Ui.open(MainActivity.class, null);
        tap(main, "工作");
        tap(main, "发起申请");
        A_ShengQing_Activity catalogue = Ui.follow(main, A_ShengQing_Activity.class);
        Ui.idleUntil(() -> shown(catalogue).contains("报销"));
        ViewPager pages = (ViewPager) catalogue.findViewById(R.id.view_pager);
        // There are two pages, one per category, and the first page lists only its own category's
        // flows.
        assertEquals(2, pages.getAdapter().getCount());
        a_liuc_Fragment hr = (a_liuc_Fragment) ((A_ShengQing_Activity.MyAdapter22) pages.getAdapter()).getItem(0);
        Ui.idleUntil(() -> Ui.visibleText(hr.getView()).contains("请假"));
        assertFalse(Ui.visibleText(hr.getView()).contains("报销"));

        // Tapping the second category tab switches the pager to index 1. Tapping a flow there
        // opens the form with that flow's code as "id".
        tap(catalogue, "财务");
        assertEquals(1, pages.getCurrentItem());
        tap(catalogue, "报销");
        A_Qingjia_New_Activity form = Ui.follow(catalogue, A_Qingjia_New_Activity.class);
        assertEquals("EXPENSE", form.getIntent().getStringExtra("id"));
        Ui.idleUntil(() -> form.findViewById(R.id.but_sure) != null);
        // the title names the flow, and the started flow carries it
        assertTrue(shown(form).startsWith("zhangwei的报销\n"));
        // The server already holds a flow with the form's title once the form has loaded, before
        // anything has been submitted.
        assertEquals("zhangwei的报销", server.flow.flows.get(server.flow.flows.size() - 1).Title);
    }

    @Test
    public void aFormWithEachKindFilledIsSubmittedAndListed() {
        A_Qingjia_New_Activity form = form("EXPENSE", "报销");
        ((EditText) row(form, "事由").findViewById(R.id.text)).setText("上海出差");
        ((EditText) row(form, "金额").findViewById(R.id.text)).setText("880.5");
        // A single-choice field opens a dialog, and one tap picks the option.
        row(form, "类别").findViewById(R.id.type).performClick();
        tap(dialog(), "差旅");
        // A multi-choice field keeps its dialog open while both options are ticked, so the test
        // dismisses the dialog by hand.
        row(form, "用途").findViewById(R.id.type).performClick();
        tap(dialog(), "交通");
        tap(dialog(), "住宿");
        ShadowDialog.getLatestDialog().dismiss();
        ((ViewGroup) ((ViewGroup) row(form, "支付方式")).getChildAt(1)).getChildAt(1).performClick();
        // The date field and the time field each open one dialog.
        row(form, "发生日期").findViewById(R.id.qingjia).performClick();
        confirm();
        row(form, "时间").findViewById(R.id.qingjia).performClick();
        confirm();
        // The combined date-time field opens a date dialog and then a time dialog, so it needs two
        // confirmations.
        row(form, "出发时间").findViewById(R.id.qingjia).performClick();
        confirm();
        confirm();
        // The payee picker's result is handed back to the form. The notify picker is only
        // confirmed.
        back(form, pick(form, "收款人", "李娜"));
        pick(form, "知会人", "李娜", "王强");
        String filled = shown(form);
        // Several picked values are joined with "、". The department and organisation appear in the
        // form although the test never entered them.
        for (String s : new String[]{"交通、住宿", "李娜、王强", "行政部", "象海总公司"}) {
            assertTrue(s + " in\n" + filled, filled.contains(s));
        }

        // A successful submit toasts its message and finishes the form.
        tap(form, "提交");
        Ui.idleUntil(form::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        FlowApi.Flow flow = server.flow.flows.get(server.flow.flows.size() - 1);
        // The flow's node moves to 1 some time after the form has finished, so the test waits for
        // that before it reads the fields.
        Ui.idleUntil(() -> flow.CurrentNode == 1);
        assertEquals("上海出差", value(flow, "Reason"));
        assertEquals("880.5", value(flow, "Amount"));
        assertEquals("差旅", value(flow, "Kind"));
        // The payment row's second option, clicked earlier, is stored as "现金".
        assertEquals("现金", value(flow, "Pay"));
        assertEquals("交通、住宿", value(flow, "Usage"));
        // Only the format is checked: yyyy-MM-dd for the date, HH:mm for the time, and the two
        // joined by a space for the date-time field.
        assertTrue(value(flow, "PayDate").matches("\\d{4}-\\d\\d-\\d\\d"));
        assertTrue(value(flow, "PayTime").matches("\\d\\d:\\d\\d"));
        assertTrue(value(flow, "Depart").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("李娜", value(flow, "Payee"));
        assertEquals("行政部", value(flow, "Dept"));
        assertEquals("象海总公司", value(flow, "Org"));
        assertEquals("李娜、王强", value(flow, "Notify"));

        // The submitted flow appears in the applications list at its first approval node.
        A_DropMenu_SH_Activity list = Ui.open(A_DropMenu_SH_Activity.class, null);
        Ui.idleUntil(() -> shown(list).contains("zhangwei的报销"));
        assertTrue(shown(list).contains("当前节点： 经理审批"));
    }

    @Test
    public void aRequiredEmptyFieldIsRefused() {
        A_Qingjia_New_Activity form = form("LEAVE", "请假");
        // Submitting an empty form is refused with a toast that names the required field.
        tap(form, "提交");
        assertEquals("请假类型 必填!", ShadowToast.getTextOfLatestToast());
        row(form, "请假类型").findViewById(R.id.type).performClick();
        tap(dialog(), "年假");
        ((EditText) row(form, "天数").findViewById(R.id.text)).setText("40");
        // A value of 40 exceeds the field's upper bound of 30 and is refused with that bound.
        tap(form, "提交");
        assertEquals("天数 数值大于30的上限", ShadowToast.getTextOfLatestToast());
        // a lone decimal point, the start of ".5", is no number and is refused
        ((EditText) row(form, "天数").findViewById(R.id.text)).setText(".");
        tap(form, "提交");
        assertEquals("天数 数值低于0.5的下限！", ShadowToast.getTextOfLatestToast());
        // All the refused submits leave the form open, and the server's flow still has no fields,
        // so nothing was sent.
        assertFalse(form.isFinishing());
        assertTrue(server.flow.flows.get(server.flow.flows.size() - 1).Fields.isEmpty());
    }

    @Test
    public void aLinkagePickFillsItsField() {
        A_Qingjia_New_Activity form = form("EXPENSE", "报销");
        TextView place = (TextView) row(form, "出差地点").findViewById(R.id.type);
        place.performClick();
        // The wheel dialog is built only after its data has arrived, so the test waits until the
        // main wheel can be found.
        Ui.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.main_wheel) != null);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.main_wheel)).setCurrentItem(1);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.sub_wheel)).setCurrentItem(1);
        // The set button writes the selected item of each wheel into the row, with the levels
        // joined by "=>".
        ShadowDialog.getLatestDialog().findViewById(R.id.set).performClick();
        assertEquals("上海=>徐汇", place.getText().toString());
    }

    @Test
    public void aThreeLevelLinkagePickFillsItsField() {
        A_Qingjia_New_Activity form = form("LEAVE", "请假");
        TextView place = (TextView) row(form, "休假去向").findViewById(R.id.type);
        place.performClick();
        // For three levels the test waits for the last wheel, and it uses drag gestures instead of
        // setCurrentItem.
        Ui.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.last_wheel) != null);
        Dialog wheels = ShadowDialog.getLatestDialog();
        drag(wheels, R.id.main_wheel, 1);
        drag(wheels, R.id.sub_wheel, 1);
        drag(wheels, R.id.last_wheel, 1);
        wheels.findViewById(R.id.set).performClick();
        assertEquals("广东=>深圳=>南山", place.getText().toString());
    }

    @Test
    public void readOnlyFieldsCannotBeChanged() {
        A_Qingjia_New_Activity form = form("LEAVE", "请假");
        TextView date = (TextView) row(form, "申请日期").findViewById(R.id.qingjia);
        // The application date arrives already filled and disabled.
        assertEquals("2024-05-06", date.getText().toString());
        assertFalse(date.isEnabled());
        // The sub-table line screen is opened directly, using the flow code and the sub-table name
        // as extras.
        A_Subtable_New_Activity line = Ui.open(A_Subtable_New_Activity.class, new Intent().putExtra("FlowCode", "EXPENSE").putExtra("SubDbTableName", "BPM_ExpenseItem"));
        Ui.idleUntil(() -> line.findViewById(R.id.but_sure) != null);
        // Read-only text, date and time fields in a sub-table line are disabled in the same way as
        // those on the main form.
        assertFalse(row(line, "币种").findViewById(R.id.text).isEnabled());
        assertFalse(row(line, "登记日期").findViewById(R.id.qingjia).isEnabled());
        assertFalse(row(line, "登记时间").findViewById(R.id.qingjia).isEnabled());
    }

    @Test
    public void aSubTableRowIsAddedListedAndRemoved() {
        A_Qingjia_New_Activity form = form("EXPENSE", "报销");
        // The sub-table row opens a list screen, and its add box shows once the list has loaded.
        row(form, "费用明细").findViewById(R.id.type).performClick();
        A_Subtable_List_Activity list = Ui.follow(form, A_Subtable_List_Activity.class);
        Ui.idleUntil(() -> list.findViewById(R.id.add_box).isShown());
        tap(list, "新增一行");
        A_Subtable_New_Activity line = Ui.follow(list, A_Subtable_New_Activity.class);
        Ui.idleUntil(() -> line.findViewById(R.id.but_sure) != null);
        ((EditText) row(line, "项目").findViewById(R.id.text)).setText("机票");
        ((EditText) row(line, "金额").findViewById(R.id.text)).setText(".");
        tap(line, "提交");
        // A lone "." is refused here as well, this time against the sub-table field's lower bound
        // of 0.
        assertEquals("金额 数值低于0的下限！", ShadowToast.getTextOfLatestToast());
        ((EditText) row(line, "金额").findViewById(R.id.text)).setText("1200");
        ((ViewGroup) ((ViewGroup) row(line, "支付方式")).getChildAt(1)).getChildAt(1).performClick();
        // A sub-table uses its own people picker, whose result is handed back to the line screen.
        row(line, "经手人").findViewById(R.id.type).performClick();
        A_People_sh_4_Subtable_Activity picker = Ui.follow(line, A_People_sh_4_Subtable_Activity.class);
        Ui.idleUntil(() -> shown(picker).contains("王强"));
        tap(picker, "王强");
        tap(picker, "确定");
        back(line, picker);
        tap(line, "提交");
        Ui.idleUntil(line::isFinishing);
        // The line's result goes back to the list, which then shows the row, its count in the
        // heading, and the amount.
        back(list, line);
        Ui.idleUntil(() -> shown(list).contains("机票"));
        assertTrue(shown(list).contains("费用明细-(1)") && shown(list).contains("1200"));
        // The server keys sub-table rows by "<flow ID>/<sub-table name>". The saved row holds the
        // display values of the payment and the handler.
        String saved = server.form.rows.get(server.flow.flows.get(server.flow.flows.size() - 1).ID + "/BPM_ExpenseItem").get(0).toString();
        assertTrue(saved, saved.contains("\"DisplayValue\":\"现金\"") && saved.contains("\"DisplayValue\":\"王强\""));

        // After the delete, the add box shows again and the row is gone.
        tap(list, "删除");
        Ui.idleUntil(() -> list.findViewById(R.id.add_box).isShown());
        assertFalse(shown(list).contains("机票"));
        // Returning from the list hands the now-empty row count back to the form's sub-table row.
        list.findViewById(R.id.return_i).performClick();
        back(form, list);
        assertTrue(shown(form).contains("已录入0行数据"));
    }

    @Test
    public void anAttachmentIsUploadedWithTheForm() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "发票.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The attach path runs only after the storage permission has been granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        A_Qingjia_New_Activity form = form("EXPENSE", "报销");
        ((EditText) row(form, "事由").findViewById(R.id.text)).setText("发票报销");
        // The attach button starts a chooser for a result. The test answers it with a Uri for the
        // file it wrote.
        row(form, "附件").findViewById(R.id.fuji).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        tap(form, "提交");
        FlowApi.Flow flow = server.flow.flows.get(server.flow.flows.size() - 1);
        // The upload and the node change happen later, so the test waits until both are recorded.
        Ui.idleUntil(() -> flow.Files.size() == 1 && flow.CurrentNode == 1);
        JsonObject file = flow.Files.get(0);
        assertEquals("发票.png", file.get("FileName").getAsString());
        assertEquals("Files", file.get("FieldID").getAsString());
        // The uploaded Data is the Base64 of the file's exact bytes.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Base64.getDecoder().decode(file.get("Data").getAsString()));
    }

    @Test
    public void aRefusedAttachmentKeepsTheFormUnsubmitted() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "发票.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The upload endpoint is rerouted to fail with a message, and that message must appear as
        // a toast.
        server.route("/api/BPM_FlowMessage/MultipleFileUpload", call -> StandInServer.fail("文件过大"));
        A_Qingjia_New_Activity form = form("EXPENSE", "报销");
        ((EditText) row(form, "事由").findViewById(R.id.text)).setText("发票报销");
        row(form, "附件").findViewById(R.id.fuji).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        tap(form, "提交");
        Ui.idleUntil(() -> "文件过大".equals(ShadowToast.getTextOfLatestToast()));
        // A failed upload keeps the form open and leaves the flow at node 0, so the form is never
        // submitted.
        assertFalse(form.isFinishing());
        assertEquals(0, server.flow.flows.get(server.flow.flows.size() - 1).CurrentNode);
    }

    @Test
    public void aRefusedFormStaysOpenAndUnsubmitted() {
        // A failing submit endpoint also leaves the form open and the flow at node 0.
        server.route("/api/BPM_FlowMessage/SubmitFromData", call -> StandInServer.fail("表单数据有误"));
        A_Qingjia_New_Activity form = form("EXPENSE", "报销");
        ((EditText) row(form, "事由").findViewById(R.id.text)).setText("上海出差");
        tap(form, "提交");
        Ui.idleUntil(() -> "表单数据有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(0, server.flow.flows.get(server.flow.flows.size() - 1).CurrentNode);
    }

    @Test
    public void aPickedApplicantShows() {
        // the picker writes the choice into the open form too
        A_Qingjia_New_Activity form = form("EXPENSE", "报销");
        // The applicant screen is built through a controller so the test can drive its pause,
        // resume and destroy.
        ActivityController<A_lianxi_People_Activity> applicant = Robolectric.buildActivity(A_lianxi_People_Activity.class, new Intent().putExtra("type", "Person")).setup();
        assertTrue(shown(applicant.get()).contains("申请人"));
        tap(applicant.get(), "替换");
        A_People_sh_Activity picker = Ui.follow(applicant.get(), A_People_sh_Activity.class);
        Ui.idleUntil(() -> shown(picker).contains("王强"));
        tap(picker, "王强");
        tap(picker, "确定");
        // Pausing and resuming makes the screen show the choice made in the picker.
        applicant.pause().resume();
        assertTrue(shown(applicant.get()).contains("王强"));
        // The payee row of the form that was already open shows the picked person as well.
        assertTrue(Ui.visibleText(row(form, "收款人")).contains("王强"));
        // The screen is destroyed at the end so it does not stay alive after the test.
        applicant.pause().stop().destroy();
    }

    /** Drags the wheel up by the given number of items. */
    private static void drag(Dialog dialog, int wheelId, int items) {
        // One item is taken to be a fifth of the wheel's height. A drag of one item on a 500-pixel
        // wheel therefore moves from the centre 100 pixels upward.
        WheelView wheel = (WheelView) dialog.findViewById(wheelId);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float to = y - items * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // A down, a move and an up event, 50 ms apart at the same x, form one drag that the wheel
        // handles as a scroll.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }
}
