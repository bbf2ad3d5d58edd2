package com.midevex.tattootattoo;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drag, pinch-zoom and two-finger rotate through the ImageView's image matrix. The matrices are
 * static, so every instance shares one transform.
 */
public final class TouchZoomListener implements View.OnTouchListener {
	
	// These matrices will be used to scale points of the image
	public static Matrix matrix = new Matrix();
	/**
	 * savedMatrix snapshots matrix at gesture start, and each move rebuilds from it.
	 */
	public static Matrix savedMatrix = new Matrix();

	// The 3 states (events) which the user is trying to perform
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;

	// these PointF objects are used to record the point(s) the user is touching
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the second finger went down, used as the zoom baseline.
	 */
	float oldDist = 1f;
	
	// Rotation function
	float[] downCoords = null;
	float startAngle = 0;
	float currentAngle = 0;
	
	// Calculate the angle between the two fingers ( the rotation angle)  
	private static float angleBetween(MotionEvent e) {
	    float deltaX = e.getX(0) - e.getX(1);  
	    float deltaY = e.getY(0) - e.getY(1);    
	    // atan2 yields an angle from -180 to 180 degrees.
	    double radians = Math.atan2(deltaY, deltaX); 
	    return (float) Math.toDegrees(radians); 
	}  
	
	// Calculate the spacing between two fingers  
	private static float distanceBetween(MotionEvent event) {
	    float x = event.getX(0) - event.getX(1);
	    float y = event.getY(0) - event.getY(1);
	    return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
	    ImageView view = (ImageView) v;
	    
	    // build a description of the current event and its pointers: start, drag, pinch, rotate, etc..
	    String events = "DOWN UP MOVE CANCEL OUTSIDE POINTER_DOWN POINTER_UP 7? 8? 9?";
        // The action code indexes this list, so DOWN is 0 and POINTER_UP is 6.
        String[] eventNames = events.split(" ");
        StringBuilder sb = new StringBuilder();
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append("event ACTION_" ).append(eventNames[actionCode]);  
            
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN 
            	|| actionCode == MotionEvent.ACTION_POINTER_UP ) 
        {
            // The upper bits hold the pointer index of the finger that changed.
            sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
            sb.append(")" );            
        }
        sb.append("[" );
        for (int i = 0; i < event.getPointerCount(); i++) {
            sb.append("#" ).append(i);
            sb.append("(pid " ).append(event.getPointerId(i));
            sb.append(")=" ).append((int) event.getX(i));
            sb.append("," ).append((int) event.getY(i));
            if (i + 1 < event.getPointerCount() )
                sb.append(";" );
        }
        sb.append("]" );
	    
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
	    
	    // first finger down only
	    case MotionEvent.ACTION_DOWN: 
	    	// The snapshot lets the drag add to the existing transform.
	    	savedMatrix.set(matrix); 
	    	startPoint.set(event.getX(), event.getY());
	    	mode = DRAG; 
	    	break;
	     
	    // first and second finger down
	    case MotionEvent.ACTION_POINTER_DOWN:   
	    	oldDist = distanceBetween(event);
	        // Fingers 10 px or closer do not start a zoom, which keeps oldDist from being a
	        // near-zero divisor.
	        if (oldDist > 10f) { 
	        	savedMatrix.set(matrix);        	
	        	// The pinch scales about the midpoint between the two fingers.
	        	midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);    
	            mode = ZOOM; 
	        }
	        
	        // rotate
	        downCoords = new float[4];
	        // The rotation start is recorded even when the spacing is too small to zoom.
	        downCoords[0] = event.getX(0);
	        downCoords[1] = event.getX(1);
	        downCoords[2] = event.getY(0);
	        downCoords[3] = event.getY(1);
	        startAngle = angleBetween(event);
	        
	        break;	        
	    
	    // first and second finger up
	    case MotionEvent.ACTION_UP: 
	    case MotionEvent.ACTION_POINTER_UP:
	    	
	    	// rotate
	    	downCoords = null;	    	
	    	
	    	// Lifting any finger ends the gesture; a finger still down does not resume dragging.
	    	mode = NONE; 
	    	break;
	    	
	    case MotionEvent.ACTION_MOVE:        
	        if (mode == DRAG) { 
	        	// Translation is rebuilt from the snapshot, so successive moves do not compound.
	        	matrix.set(savedMatrix);
	            matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y); 
	        } else if (mode == ZOOM) { 
	            float newDist = distanceBetween(event);
	            if (newDist > 10f) {
	                matrix.set(savedMatrix);
	                // For example, fingers 100 px apart moving to 150 px give a scale of 1.5.
	                float scale = (newDist / oldDist); 
	                matrix.postScale(scale, scale, midPoint.x, midPoint.y);	
	            }
	            
	            // rotate
		        if (downCoords != null) {
		            currentAngle = angleBetween(event);
		            float newrot = currentAngle - startAngle;
		            // Rotates about the view centre, not the finger midpoint, by the angle since
		            // the second finger went down.
		            matrix.postRotate(newrot, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);  
		        }

	        }
	        break;
	    }
	    
	    // Perform the transformation
	    view.setImageMatrix(matrix); 
	    
	    return true;
	}
}
