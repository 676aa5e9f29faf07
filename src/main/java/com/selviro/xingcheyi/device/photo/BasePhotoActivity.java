/*
 * Base activity for photo screens that holds a mutable set of selected-image strings for
 * subclasses.
 */
package com.selviro.xingcheyi.device.photo;

import com.selviro.xingcheyi.base.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public abstract class BasePhotoActivity extends BaseActivity {
      public Set<String> selectImg = new HashSet<>();
}
