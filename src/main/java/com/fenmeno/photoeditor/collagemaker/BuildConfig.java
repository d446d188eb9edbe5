package com.fenmeno.photoeditor.collagemaker;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
