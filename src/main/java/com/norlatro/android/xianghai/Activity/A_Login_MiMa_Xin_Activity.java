/*
 * Checks a new password typed on one screen and, when it passes, opens the login activity and
 * closes itself. A click on the submit button runs the checks in order and stops at the first
 * failure with a toast. The field's focus listener and text watcher only swap backgrounds on the
 * field and the button.
 */
package com.norlatro.android.xianghai.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norlatro.android.xianghai.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class A_Login_MiMa_Xin_Activity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.a_xinmima);
        //return
        LinearLayout return_i=(LinearLayout)findViewById(R.id.return_i);
        return_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
       final EditText mima=(EditText)findViewById(R.id.mima);//输密码
        final Button feyy=(Button)findViewById(R.id.feyy);//提交
        //点击事件
        feyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rules run in order: empty, shorter than six, only digits, only letters.
                // matches() needs the whole text to fit, so "123456" fails the digit rule,
                // "abcdef" fails the letter rule, and "abc123" reaches the final branch. Any text
                // with a character outside both sets, such as "abcde!", also gets past both rules.
                String text=mima.getText().toString();
                Pattern p = Pattern.compile("[0-9]*");
                Matcher m = p.matcher(text);

                Pattern ps = Pattern.compile("[a-zA-Z]*");
                Matcher ms = ps.matcher(text);
                if(mima.length()==0){
                    Toast.makeText(A_Login_MiMa_Xin_Activity.this, "请输入新的密码 !",Toast.LENGTH_SHORT).show();
                }else if(mima.length()<6){
                    Toast.makeText(A_Login_MiMa_Xin_Activity.this, "密码长度不能小于6位 !", Toast.LENGTH_SHORT).show();
                }else if(m.matches()){
                    Toast.makeText(A_Login_MiMa_Xin_Activity.this, "密码需数字与字母组合 !", Toast.LENGTH_SHORT).show();
                }else if(ms.matches()){
                    Toast.makeText(A_Login_MiMa_Xin_Activity.this, "密码需数字与字母组合 !", Toast.LENGTH_SHORT).show();
                }else{
                    // Once every rule passes, the screen hands over to the login activity, and
                    // finish() drops this screen from the back stack.
                    Intent intent=new Intent(A_Login_MiMa_Xin_Activity.this,A_Logn_Activity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        //改变输入框颜色
        mima.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // b is true when the field gains focus, so the focused and unfocused states each
                // get their own drawable.
                if(b){
                    mima.setBackground(getResources().getDrawable(R.drawable.a_jfek));
                }else{
                    mima.setBackground(getResources().getDrawable(R.drawable.a_mik));
                }
            }
        });


        //判断按钮变颜色
        mima.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both checks run on every edit, so the button shows one drawable while the field
                // is empty and the other once it holds a character. The button stays clickable
                // either way, because the click handler does the real checking.
                if(mima.getText().length()==0){
                    feyy.setBackground(getResources().getDrawable(R.drawable.a_chongzhi));
                }
                if(mima.getText().length()!=0){
                    feyy.setBackground(getResources().getDrawable(R.drawable.a_logk));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
