/*
 * Drives the mirror camera screen. It keeps the chosen mirror, effect and frame, restores them
 * from preferences on construction, and saves each new choice by its list position. A button or
 * list click opens an option list, onOperationClick stores the pick, and updateOperations hands
 * mirror, effect and frame to the activity's surface view in an order set by the half-effect flag.
 * A separate image button, shown only with the effect list, flips that flag, saves it and
 * reapplies the operations. Mirror positions come from loadMirrors, so saved indices depend on its
 * list order.
 */
package com.fenmeno.photoeditor.collagemaker.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenmeno.corephoto.helper.CameraBaseHelper;
import com.fenmeno.corephoto.support.CfManager;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.photoeditor.collagemaker.R;
import com.fenmeno.photoeditor.collagemaker.support.Constants;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.AbstractMirror;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.DUMirror;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.IMirror;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.LRMirror;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.LuRd;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.M1;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.R41;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.R42;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.R43;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.R44;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.RLMirror;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.Repeat16;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.Repeat4;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.Repeat61;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.Repeat62;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.Repeat9;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.RepeatLR2;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.RepeatUD2;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.UDMirror;
import com.fenmeno.photoeditor.collagemaker.surface.operation.mirror.UlDr;
import com.fenmeno.photolib.CameraBaseActivity;
import com.fenmeno.photolib.CameraSettingsActivity;
import com.fenmeno.photolib.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MirrorCameraHelper extends CameraBaseHelper {

    /**
     * The mirror now applied. It is taken from mirrors, so indexOf on it gives its list position.
     */
    private IOperation curMirror;
    protected List<IOperation> mirrors;

    /**
     * Operation-type code for the mirror list. It serves both as curOpType and as a case in
     * onOperationClick, so it must stay distinct from the codes 1 (effect) and 2 (frame) handled
     * there.
     */
    private final static int OP_TYPE_MIRROR = 101;
    /**
     * When true, updateOperations passes the effect before the mirror and the toggle icon shows
     * effect_half. It is persisted under PREF_EFFECT_HALF.
     */
    private boolean halfEffect;


    /**
     * Toggle button for halfEffect. It is built once in the constructor and added again by
     * showEffectIB each time the effect list opens.
     */
    private ImageButton effectIb;

    public MirrorCameraHelper(CameraBaseActivity activity) {
        super(activity);
        mirrors = MirrorCameraHelper.loadMirrors();
        // A saved index at or past the list end falls back to the default. With 18 mirrors, valid
        // indices are 0 to 17.
        int index = CfManager.getInstantce().getPrefValue(
                Constants.PREF_MIRROR_ID,
                Constants.DEFAULT_MIRROR_ID);
        if (index >= mirrors.size()) {
            index = Constants.DEFAULT_MIRROR_ID;
        }
        curMirror = mirrors.get(index);
        halfEffect = CfManager.getInstantce().getPrefValue(
                Constants.PREF_EFFECT_HALF,
                Constants.DEFAULT_EFFECT_HALF);
        // Must run after halfEffect is read, because the initial icon is chosen from it.
        effectIb = createEffectIB();

        // The saved effect and frame positions are the same values onOperationClick stores, so
        // they index effects and frames directly.
        curEffect = effects.get(CfManager.getInstantce()
                .getPrefValue(
                        Constants.PREF_MIRROR_EFFECT_ID,
                        Constants.DEFAULT_MIRROR_EFFECT_ID));
        curFrame = frames.get(CfManager.getInstantce()
                .getPrefValue(
                        Constants.PREF_MIRROR_FRAME_ID,
                        Constants.DEFAULT_MIRROR_FRAME_ID));

    }

    @Override
    protected int getMenuBgColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.camera_color;
    }

    @Override
    protected void goGallery(File file) {
        // The File is put as a Serializable extra under INTENT_FILE for GalleryActivity.
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }

    public void onBtnClick(int id) {
        // Before the list is built, curOpIndex is set to the current mirror's position and curOps
        // to mirrors. A later tap's position is then resolved against the mirror list in
        // onOperationClick.
        if (id == R.id.camera_r1_btn) {
            curOpIndex = mirrors.indexOf(curMirror);
            curOps = mirrors;
            showOperationList(OP_TYPE_MIRROR);
        } else {
            super.onBtnClick(id);
        }
    }

    protected void showOperationList(int opType) {
        // dismissViewModal() is always called first, because it is the left operand of the "or".
        // The list is built only when it returns false, or when it returns true and a different
        // type was open. Reopening the same type therefore does nothing beyond dismissViewModal.
        if (!dismissViewModal() || curOpType != opType) {

            // Type 1 (effects) also gets the half-effect toggle, placed ahead of the list.
            if (opType == 1) {
                showEffectIB();
            }
            // Recorded so that onOperationClick routes the next tap by this type.
            curOpType = opType;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View view = createOperationListView(onOperationClickListener);
            operationsLl.addView(view, layoutParams);
            viewStack.add(view);

        }

    }

    protected void onOperationClick(int position) {

        // position indexes curOps, the list the caller made current. The same number is saved as
        // the preference, so a saved value only stays valid while the list order stays unchanged.
        IOperation op = curOps.get(position);
        switch (curOpType) {
            case 2:
                curFrame = op;
                CfManager.getInstantce()
                        .setPrefValue(Constants.PREF_MIRROR_FRAME_ID, position);
                break;
            case 1:
                curEffect = op;
                CfManager.getInstantce()
                        .setPrefValue(Constants.PREF_MIRROR_EFFECT_ID,
                                position);
                break;
            case OP_TYPE_MIRROR:
                curMirror = op;
                CfManager.getInstantce()
                        .setPrefValue(Constants.PREF_MIRROR_ID, position);
                break;
        }
        // Any other curOpType skips the switch and only reaches the superclass handler.
        super.onOperationClick(position);
    }

    /**
     * Every mirror must be an AbstractMirror or the cast throws ClassCastException. With
     * halfEffect on, the order is effect, mirror, frame; otherwise it is mirror, effect, frame.
     * The frame is last either way.
     */
    public void updateOperations() {
        ((AbstractMirror) curMirror).setHalfEffect(halfEffect);
        if (halfEffect)
            activity.getSurfaceView().setOperation(curEffect,
                    curMirror, curFrame);
        else
            activity.getSurfaceView().setOperation(curMirror,
                    curEffect, curFrame);
    }

    @Override
    protected void goCameraSettings() {
        Intent intent = new Intent(activity,
                CameraSettingsActivity.class);
        // The value 1 is passed under INTENT_CAMERA_SETTINGS for CameraSettingsActivity.
        intent.putExtra("INTENT_CAMERA_SETTINGS", 1);
        activity.startActivity(intent);
    }

    private void showEffectIB() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Index 0 in both operationsLl and viewStack puts the button before the list view that
        // showOperationList adds next.
        layoutParams.leftMargin = 15;
        layoutParams.rightMargin = 15;
        operationsLl.addView(effectIb, 0, layoutParams);
        viewStack.add(0, effectIb);
    }

    private ImageButton createEffectIB() {
        ImageButton ib = new ImageButton(activity);

        float scale = activity.getResources().getDisplayMetrics().density;
        // Converts 45 dp to pixels with rounding. For example, density 2.0 gives (int)(90 + 0.5) =
        // 90, and density 1.5 gives (int)(67.5 + 0.5) = 68.
        int pixels = (int) ((45.0f * scale) + 0.5f);

        ib.setBackgroundDrawable(null);
        int drawableId = R.drawable.effect_full;

        if (halfEffect)
            drawableId = R.drawable.effect_half;
        Bitmap bMap = BitmapFactory.decodeResource(activity.getResources(),
                drawableId);
        Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, pixels, pixels,
                true);
        ib.setImageBitmap(bMapScaled);
        ib.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Flips and saves the flag, redraws the icon at the same pixel size, then
                // reapplies the operations so the new order takes effect at once.
                halfEffect = !halfEffect;
                CfManager.getInstantce().setPrefValue(
                        Constants.PREF_EFFECT_HALF, halfEffect);

                int drawableId = R.drawable.effect_full;
                if (halfEffect)
                    drawableId = R.drawable.effect_half;

                Bitmap bMap = BitmapFactory.decodeResource(
                        activity.getResources(), drawableId);
                Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, pixels,
                        pixels, true);
                ib.setImageBitmap(bMapScaled);
                updateOperations();

            }
        });
        return ib;
    }


    // ====================mirror===========================

    public static List<IOperation> loadMirrors() {
        // Static, and builds a new list of new instances on each call. Reordering or inserting
        // entries changes which mirror a saved index selects.
        List<IOperation> mirrors = new ArrayList<IOperation>();
        mirrors.add(new M1());
        mirrors.add(new LRMirror());
        mirrors.add(new RLMirror());
        mirrors.add(new UDMirror());
        mirrors.add(new DUMirror());
        mirrors.add(new R41());
        mirrors.add(new R42());
        mirrors.add(new R43());
        mirrors.add(new R44());
        mirrors.add(new LuRd());
        mirrors.add(new UlDr());

        mirrors.add(new RepeatLR2());
        mirrors.add(new RepeatUD2());
        mirrors.add(new Repeat4());
        mirrors.add(new Repeat61());
        mirrors.add(new Repeat62());
        mirrors.add(new Repeat9());
        mirrors.add(new Repeat16());

        // Each mirror's index equals its list position (0 to 17), the same value stored under
        // PREF_MIRROR_ID. Every entry must implement IMirror or the cast throws. setIsCamera(true)
        // is set on each instance built here.
        int index = 0;
        for (IOperation item : mirrors) {
            IMirror mirrorItem = (IMirror) item;
            mirrorItem.setIndex(index++);
            mirrorItem.setIsCamera(true);
        }
        return mirrors;
    }


}
