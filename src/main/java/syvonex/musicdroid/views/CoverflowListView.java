package syvonex.musicdroid.views;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ListView;

public class CoverflowListView extends ListView {

	// Used to push the unselected children away from the viewer.
	private Camera camera = new Camera();
	
	public CoverflowListView(Context context) {
		super(context);
		// Without this the ListView never calls getChildStaticTransformation for its children.
		this.setStaticTransformationsEnabled(true);
	}
	
	public CoverflowListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}

	public CoverflowListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}


	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		t.clear();
		// Only the children other than the selected one are transformed.
		if (child.equals(this.getSelectedView()) == false) {
			t.setTransformationType(Transformation.TYPE_BOTH);
			t.setAlpha(0.5f); // Half transparency.
			// The camera is shared by all children; save and restore stop one child's translation
			// adding onto the next.
			camera.save();
			final Matrix matrix = t.getMatrix();
			int imageHeight = child.getHeight();
			int imageWidth = child.getWidth();
			camera.translate(0.0f,  0.0f,  100.0f);
			// Together the two translations push the child 130 units back along z.
			camera.translate(0.0f,  0.0f,  30.0f);
			camera.getMatrix(matrix);
			// Apply the camera transformation around the centre of the child.
			matrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
			// E.g. width 200: x is shifted by -100 before the camera matrix and +100 after.
			matrix.postTranslate(imageWidth / 2, imageHeight /2);
			camera.restore();
		}
		return true;
	}

}
