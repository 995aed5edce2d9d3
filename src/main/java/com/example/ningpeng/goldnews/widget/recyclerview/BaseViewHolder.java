/*
 * Row holder for a RecyclerView that keeps each child view it looks up in a SparseArray keyed by
 * id, so later binds skip findViewById. Every setter fetches its view through that cache. Circular
 * images are loaded with Glide through a private BitmapTransformation that draws the source's
 * centre square as a circle.
 */
package com.example.ningpeng.goldnews.widget.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Holder that finds row views by id (each looked up once) and sets them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Id to view for this row. When an id is not found, null is stored, and the next get sees null
     * and searches again.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast to the caller's type is unchecked. Asking for a TextView at an id that holds
     * another kind of view throws ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
    }

    /**
     * Shows the view, or hides it without keeping its space (GONE).
     */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // Goes through the same cache, so a listener can be set on any view type.
        getView(viewId).setOnClickListener(listener);
    }

    /**
     * Loads the image at url, cropped to a circle, showing placeholderRes until it arrives.
     */
    public void GlideImageYuan(int viewId, String url, int placeholderRes) {
        ImageView imageView = getView(viewId);
        Context context = itemView.getContext();
        // The load is tied to the item view's context, and the circle transform runs on the
        // decoded bitmap before it reaches the ImageView.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    /** Crops the centre square of a bitmap to a circle. */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Side of the output square is the shorter edge; a 400×300 source gives 300.
            int size = Math.min(source.getWidth(), source.getHeight());
            // A pooled bitmap of that size is reused when Glide has one; otherwise a new one is
            // allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Shifts the source so its centre square lands at the origin. For 400×300 the offset
            // is -50 on x and 0 on y.
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            // The circle fills the square: centre and radius are both size/2, so 150 for a 300
            // square.
            float radius = size / 2f;
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id is constant, so Glide's cache keys treat every CircleTransform as the same
            // transformation.
            return CircleTransform.class.getName();
        }
    }
}
