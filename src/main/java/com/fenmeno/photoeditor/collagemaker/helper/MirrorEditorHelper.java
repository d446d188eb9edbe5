/*
 * Drives the mirror photo editor. It restores saved mirror, effect, frame and half-effect choices,
 * shows a Mirror, Effect, Frame, Text and Reso menu, and routes option-list taps into the current
 * selections. A menu click sets curOps and curOpIndex, showOperationList builds the list, and
 * onOperationClick saves the chosen position and updates the matching field. updateOperations
 * pushes mirror, effect and frame to surfaceView in an order set by the half-effect flag. It runs
 * after the surface is created and on each toggle.
 */
package com.fenmeno.photoeditor.collagemaker.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fenmeno.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenmeno.corephoto.support.CfManager;
import com.fenmeno.corephoto.surface.EditorBaseGLSV;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.menu.IMenu;
import com.fenmeno.corephoto.surface.operation.menu.Menu;
import com.fenmeno.photoeditor.collagemaker.R;
import com.fenmeno.photoeditor.collagemaker.support.Constants;
import com.fenmeno.photoeditor.collagemaker.surface.MirrorGLSV;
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
import com.fenmeno.photolib.helper.PhotoEditorBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MirrorEditorHelper extends PhotoEditorBaseHelper {
    /**
     * Built once by loadMirrors; its positions are the values PREF_MIRROR_ID stores.
     */
    private List<IOperation> mirrors;
    private IOperation curMirror;
    /**
     * One code shared by the Mirror menu's cmd, curOpType and the onOperationClick case. It must
     * stay distinct from the cmds 1, 2, 3 and 5 used by the other menus.
     */
    private final static int OP_TYPE_MIRROR = 101;
    /**
     * When true, the effect is passed before the mirror and the toggle icon shows effect_half. It
     * is persisted under PREF_EFFECT_HALF.
     */
    private boolean halfEffect;

    /**
     * Half-effect toggle, created once and added again each time the effect list opens.
     */
    private ImageButton effectIb;

    public MirrorEditorHelper(EditorBaseActivityHolder activity) {
        super(activity);
        mirrors = loadMirrors();
        // The saved mirror position indexes mirrors directly, matching what onOperationClick
        // stores.
        curMirror = mirrors.get(CfManager.getInstantce()
                .getPrefValue(
                        Constants.PREF_MIRROR_ID,
                        Constants.DEFAULT_MIRROR_ID));
        halfEffect = CfManager.getInstantce()
                .getPrefValue(
                        Constants.PREF_EFFECT_HALF,
                        Constants.DEFAULT_EFFECT_HALF);
        // Must follow the halfEffect read, since the initial icon is chosen from it.
        effectIb = createEffectIB();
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
    protected void onMenuClick(int position) {
        // Dispatches on the menu's cmd, not its position. Cmd 1 opens effects and cmd 101 opens
        // mirrors, each with curOpIndex at the current choice. Frame (2), Text (5), Reso (3) and
        // any other cmd go to the superclass.
        IMenu menu = (IMenu) menus.get(position);

        switch (menu.getCmd()) {
            case 1:
                curOps = effects;
                curOpIndex = effects.indexOf(curEffect);
                showOperationList(1);
                break;
            case OP_TYPE_MIRROR:
                curOps = mirrors;
                curOpIndex = mirrors.indexOf(curMirror);
                showOperationList(OP_TYPE_MIRROR);
                break;
            default:
                super.onMenuClick(position);
                break;
        }
    }

    @Override
    protected void showOperationList(int opType) {
        // dismissViewModal() always runs first. The list is built only when it returns false, or
        // when it returns true and another type was open. Effects (type 1) also get the
        // half-effect toggle.
        if (!dismissViewModal() || curOpType != opType) {
            if (opType == 1)
                showEffectIB();
            curOpType = opType;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View view = createOperationListView(onOperationClickListener);
            operationsLl.addView(view, layoutParams);
            viewStack.add(view);
        }
    }

    private void showEffectIB() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 15;
        layoutParams.rightMargin = 15;
        // Inserting at index 0 in both operationsLl and viewStack places the toggle ahead of the
        // list view added right after.
        operationsLl.addView(effectIb, 0, layoutParams);
        viewStack.add(0, effectIb);
    }

    private ImageButton createEffectIB() {
        ImageButton ib = new ImageButton(activity);

        float scale = activity.getResources().getDisplayMetrics().density;
        // Converts 45 dp to pixels with rounding. For example, density 3.0 gives (int)(135 + 0.5)
        // = 135, and density 1.5 gives 68.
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

                // Flips and persists the flag, redraws the icon at the captured pixel size, then
                // reapplies so the surface gets the new order at once.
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

    // =========================== mirror =======================

    protected void onOperationClick(int position) {
        // position indexes curOps as set by onMenuClick, and the same number is saved as the
        // preference. Any curOpType other than 1, 2 or 101 saves nothing and only reaches the
        // superclass.
        IOperation op = curOps.get(position);
        switch (curOpType) {
            case 2:
                curFrame = op;
                CfManager.getInstantce()
                        .setPrefValue(Constants.PREF_MIRROR_FRAME_ID,
                                position);
                break;
            case 1:
                curEffect = op;
                CfManager.getInstantce()
                        .setPrefValue(Constants.PREF_MIRROR_EFFECT_ID,
                                position);
                break;
            case OP_TYPE_MIRROR:
                curMirror = op;
                CfManager.getInstantce().setPrefValue(Constants.PREF_MIRROR_ID,
                        position);
                break;
        }
        super.onOperationClick(position);
    }

    /**
     * The cast requires every mirror to be an AbstractMirror. With halfEffect on, the order is
     * effect, mirror, frame; otherwise it is mirror, effect, frame.
     */
    public void updateOperations() {
        ((AbstractMirror) curMirror).setHalfEffect(halfEffect);

        if (halfEffect)
            surfaceView.setOperation(curEffect, curMirror, curFrame);
        else
            surfaceView.setOperation(curMirror, curEffect, curFrame);
    }

    @Override
    public void onSurfaceCreated() {
        super.onSurfaceCreated();
        // Runs after the superclass handler, so the restored selections are set on the surface
        // once it is created.
        updateOperations();
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        // The argument is not used; a MirrorGLSV built with this activity and helper is passed up
        // instead.
        super.createSurfaceView(new MirrorGLSV(activity, this));
    }

    @Override
    protected List<IOperation> loadMenus() {
        // Each Menu's third argument is the cmd that onMenuClick switches on. The list order sets
        // only a menu's position, not its cmd.
        List<IOperation> menus = new ArrayList<IOperation>();
        menus.add(new Menu("Mirror", "thumbs/menus/mirror.jpg",
                OP_TYPE_MIRROR));
        menus.add(new Menu("Effect", "thumbs/menus/menu_effect.png",
                1));
        menus.add(new Menu("Frame", "thumbs/menus/menu_frame.png",
                2));
        menus.add(new Menu("Text", "thumbs/menus/menu_text.png",
                5));
        menus.add(new Menu("Reso", "thumbs/menus/menu_reso.png",
                3));
        return menus;
    }

    private List<IOperation> loadMirrors() {
        // Mirror order here defines the saved indices. Reordering changes which mirror a stored
        // PREF_MIRROR_ID selects.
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

        // Each index equals the list position, 0 to 17, and every entry must implement IMirror or
        // the cast throws. Only setIndex is called on the entries here.
        int index = 0;
        for (IOperation item : mirrors) {
            IMirror mirrorItem = (IMirror) item;
            mirrorItem.setIndex(index++);
        }
        return mirrors;
    }

}
