// Missing from the first commit; written from its callers (the screens that start it for request 2000):
// a grid of the device's gallery images (MediaStore); the user marks up to the "limit" extra and Done
// returns them as the "images" extra (ArrayList<Image>).
package com.pellaro.customization.multiselect.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pellaro.customization.multiselect.adapters.CustomImageSelectAdapter;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dclist.Constants;
import com.pellaro.pinkoimpex.R;

import java.util.ArrayList;

/**
 * Gallery picker in a three-column grid. toggle keeps each image's mark and the running count in
 * step and enforces the limit. Done returns the marked images under INTENT_EXTRA_IMAGES.
 */
public class AlbumSelectActivity extends AppCompatActivity {
    private static final int COLUMNS = 3;
    private final ArrayList<Image> images = new ArrayList<>();
    private CustomImageSelectAdapter adapter;
    /**
     * selected counts the marked images; only toggle changes it, by one per tap.
     */
    private int limit, selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // With no limit extra, DEFAULT_LIMIT applies.
        limit = getIntent().getIntExtra(Constants.INTENT_EXTRA_LIMIT, Constants.DEFAULT_LIMIT);

        GridView gridView = (GridView) findViewById(R.id.grid_view_image_select);
        gridView.setNumColumns(COLUMNS);
        gridView.setEmptyView((TextView) findViewById(R.id.text_view_error));
        adapter = new CustomImageSelectAdapter(this, images);
        // Square cells, each a third of the screen width: 1080 px gives 360 px cells.
        adapter.setLayoutParams(getResources().getDisplayMetrics().widthPixels / COLUMNS);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> toggle(position));

        ((Button) findViewById(R.id.btn_done)).setOnClickListener(v -> {
            // Picked images come back in grid order, newest first, not in the order they were
            // tapped.
            ArrayList<Image> picked = new ArrayList<>();
            for (Image image : images) {
                if (image.isSelected) picked.add(image);
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Constants.INTENT_EXTRA_IMAGES, picked));
            finish();
        });
        // The title shows "0 / limit" before any image loads.
        updateTitle();

        // Loads at once if the read permission is held; otherwise loading waits for the permission
        // answer. A denial leaves the grid empty with the error view.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and the request code is not.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    // Newest first; the cursor is null when no media provider answers
    private void loadImages() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // Clearing first keeps a second load from listing images twice.
        images.clear();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the columns array: 0 id, 1 display name, 2 file path.
                images.add(new Image(cursor.getLong(0), cursor.getString(1), cursor.getString(2), false));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(int position) {
        Image image = images.get(position);
        // The limit only blocks new marks; unmarking always works. With limit 5 and 5 marked, a
        // sixth is refused until one is unmarked.
        if (!image.isSelected && selected >= limit) {
            Toast.makeText(this, "You can select up to " + limit + " images", Toast.LENGTH_SHORT).show();
            return;
        }
        image.isSelected = !image.isSelected;
        selected += image.isSelected ? 1 : -1;
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        setTitle(selected + " / " + limit);
    }
}
