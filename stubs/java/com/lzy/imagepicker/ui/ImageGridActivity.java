/**
 * Stand-in for lzy's imagepicker (not served by any registry): lists the device's images from
 * MediaStore in a grid, shown through ImagePicker's image loader, and finishes with
 * RESULT_CODE_ITEMS and the picked ImageItems under EXTRA_RESULT_ITEMS. In single mode a tap
 * picks; with crop on, the image is centre-cropped to the focus shape, scaled to the output size
 * and saved in the cache, and that file is returned. In multi mode taps toggle up to the select
 * limit and "完成" returns them. The views are built in code; there is no camera tile.
 */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private static final String READ_PERMISSION = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;

    private final ImagePicker picker = ImagePicker.getInstance();
    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView title;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.rgb(48, 48, 48));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (picker.isMultiMode()) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.isEmpty()) {
                        finishWith(new ArrayList<>(selected));
                    }
                }
            });
            bar.addView(done);
        }
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateTitle();
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(READ_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{READ_PERMISSION}, 1);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            Toast.makeText(this, "权限被禁止，无法选择本地图片", Toast.LENGTH_SHORT).show();
        }
    }

    /** Newest first, as MediaStore lists them; files that are gone are left out. */
    private void loadImages() {
        images.clear();
        String[] columns = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = c.getString(0);
                item.path = c.getString(1);
                item.size = c.getLong(2);
                item.width = c.getInt(3);
                item.height = c.getInt(4);
                item.mimeType = c.getString(5);
                item.addTime = c.getLong(6);
                if (item.path != null && new File(item.path).exists()) {
                    images.add(item);
                }
            }
            c.close();
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        title.setText(picker.isMultiMode()
                ? "图片 (" + selected.size() + "/" + picker.getSelectLimit() + ")"
                : (images.isEmpty() ? "图片（没有图片）" : "图片"));
    }

    private void onPick(ImageItem item) {
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> result = new ArrayList<>();
            result.add(picker.isCrop() ? crop(item) : item);
            finishWith(result);
        } else if (selected.remove(item)) {
            adapter.notifyDataSetChanged();
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
            adapter.notifyDataSetChanged();
        }
        updateTitle();
    }

    private void finishWith(ArrayList<ImageItem> result) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /**
     * Centre-crops to the focus frame's proportions (a square for CIRCLE), scales to the output
     * size and saves the result; a circle that is not saved as a rectangle keeps transparent
     * corners (PNG). Gives the original item back when the file cannot be read or written.
     */
    private ImageItem crop(ImageItem item) {
        boolean circle = picker.getStyle() == CropImageView.Style.CIRCLE;
        int outW = circle ? Math.min(picker.getOutPutX(), picker.getOutPutY()) : picker.getOutPutX();
        int outH = circle ? outW : picker.getOutPutY();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0 || outW <= 0 || outH <= 0) {
            return item;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (opts.outWidth / (opts.inSampleSize * 2) >= outW && opts.outHeight / (opts.inSampleSize * 2) >= outH) {
            opts.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(item.path, opts);
        if (source == null) {
            return item;
        }
        float ratio = circle ? 1f : picker.getFocusWidth() / (float) Math.max(1, picker.getFocusHeight());
        int cw = source.getWidth(), ch = Math.round(cw / ratio);
        if (ch > source.getHeight()) {
            ch = source.getHeight();
            cw = Math.round(ch * ratio);
        }
        Matrix m = new Matrix();
        m.setTranslate(-(source.getWidth() - cw) / 2f, -(source.getHeight() - ch) / 2f);
        m.postScale(outW / (float) cw, outH / (float) ch);
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        boolean round = circle && !picker.isSaveRectangle();
        if (round) {
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(m);
            paint.setShader(shader);
            new Canvas(out).drawCircle(outW / 2f, outH / 2f, outW / 2f, paint);
        } else {
            new Canvas(out).drawBitmap(source, m, paint);
        }
        File dir = new File(getCacheDir(), "cropTemp");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + (round ? ".png" : ".jpg"));
        dir.mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(round ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            e.printStackTrace();
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.name = file.getName();
        cropped.path = file.getAbsolutePath();
        cropped.size = file.length();
        cropped.width = outW;
        cropped.height = outH;
        cropped.mimeType = round ? "image/png" : "image/jpeg";
        cropped.addTime = System.currentTimeMillis() / 1000;
        return cropped;
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView iv = new ImageView(ImageGridActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            ImageItem item = images.get(position);
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImageGridActivity.this, item.path,
                        (ImageView) cell.getChildAt(0), cellSize, cellSize);
            }
            cell.setForeground(selected.contains(item) ? new ColorDrawable(0x8828AAE0) : null);
            return cell;
        }
    }
}
