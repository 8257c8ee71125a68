package com.bradeno.imageloader.main;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.config.DraweeConfig;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

/**
 * Loads images into a SimpleDraweeView through Fresco, from a URL, a drawable resource or a local
 * file. A view whose hierarchy has no placeholder yet gets DraweeConfig's placeholder and failure
 * drawables; views the caller has already configured keep their own. The listener may be null.
 */
public class FrescoLoader {
    private static FrescoLoader instance;

    private FrescoLoader() {
    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized FrescoLoader getInstance() {
        if (instance == null) {
            instance = new FrescoLoader();
        }
        return instance;
    }

    public void loadImageFromWeb(SimpleDraweeView view, String url, ControllerListener<ImageInfo> listener) {
        load(view, Uri.parse(url), listener);
    }

    public void loadImageFromResource(SimpleDraweeView view, int resId, ControllerListener<ImageInfo> listener) {
        // The id goes in the path as decimal text. Fresco resolves it as the resource to load.
        Uri uri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(resId)).build();
        load(view, uri, listener);
    }

    public void loadImageFromLocalFile(SimpleDraweeView view, String path, ControllerListener<ImageInfo> listener) {
        load(view, Uri.fromFile(new File(path)), listener);
    }

    private void load(SimpleDraweeView view, Uri uri, ControllerListener<ImageInfo> listener) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // Only views without a placeholder get the defaults. A view with its own placeholder but
        // no failure image also gets no default failure image.
        if (!hierarchy.hasPlaceholderImage()) {
            Drawable placeholder = DraweeConfig.getPlaceholderDrawable();
            if (placeholder != null) {
                hierarchy.setPlaceholderImage(copyOf(placeholder));
            }
            Drawable failure = DraweeConfig.getFailDrawable();
            if (failure != null) {
                hierarchy.setFailureImage(copyOf(failure));
            }
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(view.getController())
                .setControllerListener(listener)
                .build();
        // Replacing the controller starts the new request and drops the view's previous one.
        view.setController(controller);
    }

    /**
     * DraweeConfig holds one instance for the whole app, and a drawable can only draw into one
     * view, so each view gets its own copy.
     */
    private Drawable copyOf(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable() : drawable;
    }
}
