/*
 * Stand-in for multi-image-selector's picker activity: a plain list of the image files found on
 * the device (MediaStore images and the public Pictures folder). Single mode returns the tapped
 * file; multi mode lets the user tick several and confirm. The result is RESULT_OK with the
 * absolute paths under MultiImageSelector.EXTRA_RESULT. Written from this app's callers.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MultiImageSelectorActivity extends Activity {

    static final String EXTRA_MULTI = "multi";

    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean multi = getIntent().getBooleanExtra(EXTRA_MULTI, true);
        paths.addAll(findImages());

        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setText(paths.isEmpty() ? "没有找到图片" : (multi ? "选择图片（可多选）" : "选择图片"));
        title.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        final ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, multi
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        if (multi) {
            // Any number of images can be ticked in this stub, unlike the library's picker, which
            // caps a multi-select at its maximum count (nine unless the caller sets another).
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            Button confirm = new Button(this);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                ArrayList<String> chosen = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked.get(i)) {
                        chosen.add(paths.get(i));
                    }
                }
                if (chosen.isEmpty()) {
                    Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                finishWith(chosen);
            });
            root.addView(confirm);
        } else {
            listView.setOnItemClickListener((parent, view, position, id) -> {
                ArrayList<String> chosen = new ArrayList<>();
                chosen.add(paths.get(position));
                finishWith(chosen);
            });
        }
        setContentView(root);
    }

    private void finishWith(ArrayList<String> chosen) {
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, chosen);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * MediaStore images first (newest first), then any other image file under Pictures.
     */
    private List<String> findImages() {
        Set<String> found = new LinkedHashSet<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    found.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no media provider, or storage permission refused: the folder scan below still runs
        }
        addImageFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        return new ArrayList<>(found);
    }

    private void addImageFiles(File dir, Set<String> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImageFiles(file, found);
            } else if (isImage(file.getName())) {
                found.add(file.getAbsolutePath());
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".webp") || lower.endsWith(".bmp");
    }
}
