/*
 * Base activity adding two abstract callbacks for filter selection and change by position.
 */
package com.valviria.flashcamera.ui.activity.base;

public abstract class BaseFilterActivity
    extends BaseActivity
{

    public abstract void onFilterSelected(int position);

    public abstract void onFilterChanged(int position);

}
