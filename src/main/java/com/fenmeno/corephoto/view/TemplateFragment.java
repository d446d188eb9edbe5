/*
 * Lists collage templates of one type in a grid and opens the editor for the chosen one.
 * onCreateView reads the type from the arguments, loads matching operations from TemplateGenerator
 * and binds their thumbnails through an inline adapter. A click asks the host, which must be a
 * TemplateActivity, which activity handles that layout. It then starts that activity with a new
 * output file, the template index and a file slot for each part.
 */
package com.fenmeno.corephoto.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenmeno.corephoto.R;
import com.fenmeno.corephoto.TemplateActivity;
import com.fenmeno.corephoto.support.AppUtils;
import com.fenmeno.corephoto.support.CfManager;
import com.fenmeno.corephoto.support.TemplateGenerator;
import com.fenmeno.corephoto.surface.operation.IOperation;
import com.fenmeno.corephoto.surface.operation.collage.ILayout;

import java.io.File;
import java.util.List;

public class TemplateFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Stays null for a type other than 1 or 2.
     */
    private List<IOperation> ops;
    private int curType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
	View v = inflater.inflate(R.layout.frag_template, container, false);
	int maxNumOfTexture=CfManager.getInstantce().getPrefValue("PREF_MAX_NUM_OF_TEXTURE", 0);
	// An unset preference reads as 0 and gives 4 curves; a stored 16 gives 10.
	int count= 10;
	if (maxNumOfTexture<=8)
	    count=4;

	curType= getArguments().getInt("INTENT_TEMPLATE_TYPE");
	// type 1: grids, type 2: curves
	if (curType == 1)
	    ops = TemplateGenerator.loadAllGrids();
	else if (curType == 2)
	    ops = TemplateGenerator.loadAllCurves(count);
	
	GridView opsGv = (GridView) v.findViewById(R.id.ops_gv);
	BaseAdapter gridAdapter = new BaseAdapter() {

	    @SuppressLint("InflateParams")
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses recycled cells and inflates only when none is offered.
		View v = convertView;
		if (v == null) {
		    LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    v = vi.inflate(R.layout.part_operation, null);
		}
		IOperation op = ops.get(position);
		ImageView iv = (ImageView) v.findViewById(R.id.operation_iv);
		iv.setImageBitmap(op.getThumb());	
		return v;
	    }

	    @Override
	    public int getCount() {
		// Null-safe, so an unknown type shows an empty grid.
		return ops == null ? 0 : ops.size();
	    }

	    @Override
	    public Object getItem(int position) {
		// Clicks work from the position alone, so no item object is needed.
		return null;
	    }

	    @Override
	    public long getItemId(int position) {
		return position;
	    }
	};
	opsGv.setAdapter(gridAdapter);
	opsGv.setOnItemClickListener(this);

	return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
	// Each clicked operation must implement ILayout.
	ILayout curCollage = (ILayout) ops.get(position);
	Intent intent= new Intent (getActivity(), ((TemplateActivity)getActivity()).getCollageActivity(curCollage));
	// A new file for the finished collage.
	File outputFile= AppUtils.getInstantce().newPhotoFile();
	intent.putExtra("INTENT_FILE", outputFile);
        intent.putExtra("INTENT_TEMPLATE_INDEX", curCollage.getIndex());
        // The array length tells the editor how many photos the layout takes; every element starts
        // as null.
        File[] files = new File [curCollage.getPartCount()];
        intent.putExtra("INTENT_FILES", files);
        startActivity(intent);
    }

}
