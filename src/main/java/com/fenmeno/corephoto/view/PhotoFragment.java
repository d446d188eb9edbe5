/*
 * Shows one image file in a zoomable view. newInstance stores the file in the arguments, onCreate
 * reads it back and builds the loader options, and onCreateView inflates the layout and calls
 * updateImage. Because onCreate runs before onCreateView, file and options are set by the time the
 * image loads.
 */
package com.fenmeno.corephoto.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.imagezoom.ImageViewTouch;
import com.library.imagezoom.ImageViewTouchBase;
import com.fenmeno.corephoto.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class PhotoFragment extends ListFragment {
    private DisplayImageOptions options;
    private File file;
    private ImageViewTouch photoIv;
    
    public static Fragment newInstance(File file) {
	PhotoFragment fragment = new PhotoFragment();
	Bundle args = new Bundle();
	args.putSerializable("INTENT_FILE", file);
	fragment.setArguments(args);
	return fragment;
    }
    
    /**
     * Needs photoIv, so it only works after onCreateView; a null file leaves the view empty.
     */
    public void updateImage() {
   	 if (file != null) {
   	 	photoIv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
   		ImageLoader.getInstance().displayImage("file://"+file.getAbsolutePath(), photoIv, options);
   		
   	 }
   }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// EXACTLY scaling and ARGB_8888 decode at full colour depth with alpha.
    	options = new DisplayImageOptions.Builder()
         .imageScaleType(ImageScaleType.EXACTLY)
         .bitmapConfig(Bitmap.Config.ARGB_8888)
         .build();
    	
    	// Same key as newInstance.
    	file = (File) getArguments().getSerializable("INTENT_FILE");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo, container, false);
        photoIv = (ImageViewTouch) v.findViewById(R.id.photo_iv);
        updateImage();
        return v;
    }

}
