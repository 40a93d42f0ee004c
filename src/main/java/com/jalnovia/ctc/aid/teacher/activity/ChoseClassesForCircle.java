/*
 * Lets the user pick one class from a list passed in the "LIST" extra. It reuses the class-choice
 * layout with both confirm buttons hidden. A row tap stores that class id in App and opens
 * FriendTribeHomeActivity. This page is not finished, so going back returns here.
 */
package com.jalnovia.ctc.aid.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.jalnovia.ctc.aid.teacher.App;
import com.jalnovia.ctc.aid.teacher.R;
import com.jalnovia.ctc.aid.teacher.adapter.ClassAdapter;
import com.jalnovia.ctc.aid.teacher.entity.Classes;

import java.util.ArrayList;

/**
 * Extends FragmentActivity directly, so BaseActivity's slide animations are not used when it opens
 * the next page.
 */
public class ChoseClassesForCircle extends FragmentActivity implements OnItemClickListener {

    private ListView listView;
    private ArrayList<Classes> classes = new ArrayList<Classes>();

    private ClassAdapter adapter;

    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_classes);

        findViewById(R.id.confirm_btn).setVisibility(View.GONE);
        // Neither button has a listener here, so they are only hidden.
        findViewById(R.id.confirm_checkAll_btn).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(R.string.choseClasses_send);

        listView = (ListView) findViewById(R.id.class_list);
        adapter = new ClassAdapter(this, classes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        ArrayList<Classes> list = getIntent().getParcelableArrayListExtra("LIST");
        // The list is copied into the adapter's own list, then the adapter is told to redraw.
        classes.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Classes aClass = (Classes) adapter.getItem(position);
        if (aClass != null) {
            // The chosen class becomes App's current class id before FriendTribeHomeActivity
            // opens.
            App.getInstance().setClassId(aClass.getClassId());
            Intent intent = new Intent(this, FriendTribeHomeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(this);
    }
}
