package com.welvero.mobile.controllers.locations.vert;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.DtoLocationPositionModel;
import com.welvero.mobile.utils.MyUtils;

// Shows where the vert location being created lies; the caller reads the position from its own spinners.
public class ActivityLocationVertMap extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_WelveRoMobile_Habxbo : R.style.Theme_WelveRoMobile);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_vert_map);
        if (MyUtils.getInstance().callActivity instanceof ActivityCreateVertLocation) {
            DtoLocationPositionModel position = ((ActivityCreateVertLocation) MyUtils.getInstance().callActivity).location.getLocation_position();
            ((TextView) findViewById(R.id.positionText)).setText(position.getLocation_country() + " " + position.getLocation_state() + " " + position.getLocation_district());
        }
        findViewById(R.id.confirmButton).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
