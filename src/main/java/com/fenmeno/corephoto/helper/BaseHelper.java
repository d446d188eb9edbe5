package com.fenmeno.corephoto.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmeno.corephoto.R;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.Operation;
import com.fenmeno.corephoto.surface.operation.menu.IMenu;
import com.fenmeno.corephoto.surface.util.ShaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The list code that the editors and the cameras share: the menu bar, the effect and frame lists,
 * and the list that is open in operationsLl.
 */
public class BaseHelper<T extends Activity> {
	protected T activity;
	protected List<IOperation> effects = Operation.loadEffects();
	protected List<IOperation> frames = Operation.loadFrames();
	protected List<IOperation> menus, curOps;
	protected IOperation curEffect = effects.get(0), curFrame = frames.get(0);
	protected int curOpIndex, curOpType;
	protected LinearLayout operationsLl;
	protected List<View> viewStack = new ArrayList<View>();
	protected View.OnClickListener onOperationClickListener = v -> onOperationClick((Integer) v.getTag());

	public BaseHelper(T activity) {
		this.activity = activity;
	}

	/**
	 * Called once the activity's layout is set: finds the list place and fills the menu bar.
	 */
	public void onCreate() {
		operationsLl = (LinearLayout) activity.findViewById(R.id.operationsLl);
		menus = loadMenus();
		ViewGroup menuLl = (ViewGroup) activity.findViewById(R.id.menu_ll);
		for (int i = 0; i < menus.size(); i++)
			menuLl.addView(createItemView(menus.get(i), i, v -> onMenuClick((Integer) v.getTag())));
	}

	protected List<IOperation> loadMenus() {
		return new ArrayList<IOperation>();
	}

	protected void onMenuClick(int position) {
		switch (((IMenu) menus.get(position)).getCmd()) {
		case 1:
			showList(effects, curEffect, 1);
			break;
		case 2:
			showList(frames, curFrame, 2);
			break;
		}
	}

	/** Opens ops as list opType, cur marked. */
	protected void showList(List<IOperation> ops, IOperation cur, int opType) {
		curOps = ops;
		curOpIndex = ops.indexOf(cur);
		showOperationList(opType);
	}

	/**
	 * Opens the list of curOps for opType; the same type again closes it.
	 */
	protected void showOperationList(int opType) {
		if (!dismissViewModal() || curOpType != opType) {
			curOpType = opType;
			View view = createOperationListView(onOperationClickListener);
			operationsLl.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			viewStack.add(view);
		}
	}

	protected View createOperationListView(View.OnClickListener listener) {
		LinearLayout ll = new LinearLayout(activity);
		for (int i = 0; i < curOps.size(); i++)
			ll.addView(createItemView(curOps.get(i), i, listener));
		markSelection(ll);
		HorizontalScrollView view = new HorizontalScrollView(activity);
		view.addView(ll);
		return view;
	}

	private View createItemView(IOperation op, int position, View.OnClickListener listener) {
		LinearLayout item = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.part_item, null);
		Bitmap thumb = op.getThumb() != null ? op.getThumb() : ShaderUtil.loadAsset(activity, op.getThumbPath());
		((ImageView) item.findViewById(R.id.item_iv)).setImageBitmap(thumb);
		((TextView) item.findViewById(R.id.item_tv)).setText(op.getName());
		item.setTag(position);
		item.setOnClickListener(listener);
		return item;
	}

	private void markSelection(ViewGroup ll) {
		for (int i = 0; i < ll.getChildCount(); i++)
			ll.getChildAt(i).setBackgroundResource(i == curOpIndex ? R.color.selected_color : 0);
	}

	/**
	 * Removes the open list; true if one was open.
	 */
	public boolean dismissViewModal() {
		if (viewStack.isEmpty())
			return false;
		for (View view : viewStack)
			operationsLl.removeView(view);
		viewStack.clear();
		return true;
	}

	/**
	 * position indexes curOps: it becomes the choice for curOpType and is marked.
	 */
	protected void onOperationClick(int position) {
		IOperation op = curOps.get(position);
		if (curOpType == 1)
			curEffect = op;
		else if (curOpType == 2)
			curFrame = op;
		curOpIndex = position;
		if (!viewStack.isEmpty())
			markSelection((ViewGroup) ((ViewGroup) viewStack.get(viewStack.size() - 1)).getChildAt(0));
		updateOperations();
	}

	public void updateOperations() {
	}

	public void onBtnClick(int id) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * True when the back press was taken here.
	 */
	public boolean onBackPressed() {
		return dismissViewModal();
	}
}
