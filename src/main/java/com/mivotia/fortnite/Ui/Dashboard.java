package com.mivotia.fortnite.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivotia.fortnite.R;

/**
 * The start screen: "My Album" opens the album once storage may be read and written, else asks for
 * that permission. Back goes to the exit screen.
 */
public class Dashboard extends BaseActivity {
    private static final int STORAGE_PERMISSION_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        findViewById(R.id.btnMyAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canReadWritePermission())
                    startActivity(new Intent(getActivity(), Album.class));
                else
                    openReadWritePermissionDialog(STORAGE_PERMISSION_CODE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getActivity(), ExitMoreApp.class));
        finish();
    }
}
