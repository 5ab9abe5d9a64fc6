/*
 * Hosts a BookView on a SurfaceView and paints it from its own SurfaceThread, not the UI thread.
 * propertyChange copies incoming events into a queue under lock, and the thread waits on that same
 * lock. Each pass it advances a running scroller, applies the queued events to the BookView, then
 * locks the canvas and draws the BookView. Surface callbacks gate the thread: creation releases
 * it, destruction parks it, and a change re-measures and lays out the BookView. While the last
 * "cheeeeeezzzzze" value was TRUE, events skip the queue and reach the BookView directly.
 */
package com.tf.thinkdroid.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tf.base.Debug;
import com.tf.base.TFLog;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.util.CVMutableEvent;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.Queue;

public class SurfaceBookView extends SurfaceView implements SurfaceHolder.Callback, PropertyChangeListener{
	protected SurfaceThread drawThread = null;
	protected BookView bookView = null;
	
	/**
	 * Cleared by surfaceChanged and set by the next draw; exposed through
	 * isDrawedAfterSurfaceChanged.
	 */
	private boolean drawedAfterSurfaceChanged = false;
	/**
	 * True until the first frame is drawn; that frame raises thread priorities and calls
	 * onSurfaceDrawed once.
	 */
	private boolean notYetDrawed;

    final class SurfaceThread extends Thread {
    	SurfaceHolder mHolder;
    	/**
    	 * mRun keeps the loop alive; mWait parks it while no surface exists.
    	 */
    	boolean mRun = false;
    	boolean mWait = false;

        public SurfaceThread(SurfaceHolder surfaceHolder) {
            mHolder = surfaceHolder;
        }

        @Override
        public final void run() {
        	// The guide is read once; init creates bookView before starting the thread.
        	SheetViewGuide vControl = bookView.viewGuide;
        	Canvas c = null;
            while (mRun) {
            	//surface 생성 이벤트까지 stand by
            	if(mWait){
            		synchronized (lock) {
            			try {
            				// Both flags are rechecked under the lock that surfaceCreated and
            				// stopThread notify on. After waking, continue re-tests mRun.
            				if (mRun && mWait) {
							lock.wait();
            				}
						} catch (InterruptedException e) {
							TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
						}
            		}
            		continue;
            	}
            	//스크롤러 동작 중이면 한 단계 진행시킨다.
            	if(vControl.isScrollerRunning()){
            		// Advances the scroller one step per pass, before waiting for events.
            		vControl.runScroller();
            	}
            	waitForEvents();
            	
                c = null;
                try {
					// Events are applied before the canvas is locked, so the frame reflects them.
					applyEvents();
                	c = mHolder.lockCanvas();
                    // lockCanvas returns null when the surface is unavailable; that frame is then
                    // skipped.
                    if (c != null) {
                        drawSurface(c);
                    }
                } finally {
                    // A locked canvas is always posted, even if drawing throws.
                    if (c != null) {
                        mHolder.unlockCanvasAndPost(c);
                    }
                }
            }
        }

        public final synchronized void setRunning(boolean run) {
            mRun = run;
        }
        public final synchronized void setWaiting(boolean waiting) {
        	mWait = waiting;
        }
	}
    
    /**
     * When true, events are handled on the caller's thread and not queued.
     */
    private boolean blockSurfaceDraw = false;
    /**
     * Guarded by lock: filled by propertyChange and drained by applyEvents on the draw thread.
     */
    private Queue<PropertyChangeEvent> eventQueue = new LinkedList<PropertyChangeEvent>();
    protected Object lock = new Object();
    
	public SurfaceBookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        init();
    }
	
	public SurfaceBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        init();
    }
	
	public SurfaceBookView(Context context) {
        super(context);
        
        init();
    }
	
	/**
     * 모든 생성자가 공유하는 초기화 로직.
     */
	private void init(){
		setFocusable(true);
		setFocusableInTouchMode(true);

		// bookView must exist before the thread starts, because run reads it.
		initBookView();
		
		notYetDrawed = true;
		
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        drawThread = new SurfaceThread(holder);
        drawThread.setRunning(true);
        // The thread starts parked until surfaceCreated clears the waiting flag.
        drawThread.setWaiting(true);
        drawThread.start();
	}
	
	/**
	 * Drains the queue in order and returns true if it held anything. Only the last "zoom" event
	 * runs, after the others: [zoom1, movedBy, zoom2, x] runs movedBy, x, then zoom2.
	 */
	public final boolean applyEvents(){
		PropertyChangeEvent e;
		boolean applied = false;
		synchronized (lock) {
			if(eventQueue.size() > 0){
				PropertyChangeEvent zoomApplying = null;
				while((e = eventQueue.poll()) != null){
					String property = e.getPropertyName();
					if(property == "zoom"){
						//가장 마지막 zoom 이벤트만 골라 두었다가 마지막에 적용한다.
						zoomApplying = e;
					}else{
						handlePropertyChangeEvent(e);
						//스크롤러 동작 중의 movedBy 이후 이벤트는 다음 루프로 미룬다.
						if(property == "movedBy" && bookView.viewGuide.scroller.isRunning()){
							// The remaining events stay queued; because the queue is not empty,
							// the next waitForEvents returns at once.
							break;
						}
						if(property == "cheeeeeezzzzze"){
							break;
						}
					}
				}
				if(zoomApplying != null){
					handlePropertyChangeEvent(zoomApplying);
				}
				applied = true;
			}
		}
		return applied;
	}
	
	protected final void drawSurface(Canvas canvas){
		if(notYetDrawed){
			// The first frame raises this thread's priority to the maximum, and it stays there.
			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		}
		Debug.println("SurfaceBookView.drawSurface()");

		bookView.draw(canvas);
		if(notYetDrawed){
			notYetDrawed = false;
			((CalcViewerActivity) getContext()).onSurfaceDrawed();
			((CalcViewerActivity) getContext()).getUiThread().setPriority(Thread.MAX_PRIORITY);
		}
		
		if(!drawedAfterSurfaceChanged){
			drawedAfterSurfaceChanged = true;
		}
	}
	
	public static void onChangeActiveSheet(){
	}

	public final BookView getBookView(){
		return bookView;
	}
	
	/**
	 * Forwards each event to bookView. For move, zoom, frozen-pane and sheet-list properties it
	 * then lays out immediately; after "flingFinished" it only invalidates.
	 */
	public void handlePropertyChangeEvent(PropertyChangeEvent e) {
		bookView.propertyChange(e);
		String property = e.getPropertyName();
		
		if(property == "movedBy" || property == "x" || property == "y"
				   || property == "zoom" || property == "pivotZoomAdjusting" 
				   || property == "pivotZoomAdjusted"
				   || property == "sheetFrozen" || property == "activeSheet" || property == "sheetListModified"){
			bookView.doLayoutImmediately();
		}else if(property == "flingFinished"){
			bookView.invalidate();
		}
		
		Debug.println("PropertyChangeEvent: name="+e.getPropertyName()+", value="+e.getNewValue());
		
		// Copies queued by propertyChange are CVMutableEvent and are recycled here once handled.
		if(e instanceof CVMutableEvent){
			((CVMutableEvent)e).recycle();
		}
	}

	protected void initBookView() {
		bookView = new BookView(getContext());
	}

	public final boolean isDrawedAfterSurfaceChanged(){
		return drawedAfterSurfaceChanged;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return bookView.dispatchTouchEvent(event);
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// TRUE, compared by reference, sets the block; any other value clears it.
		if(e.getPropertyName() == "cheeeeeezzzzze"){
			if(e.getNewValue() == Boolean.TRUE){
				blockSurfaceDraw = true;
			}else{
				blockSurfaceDraw = false;
			}
		}
		if(blockSurfaceDraw){
			bookView.propertyChange(e);
		}else{
			synchronized (lock) {
				// Queued as a CVMutableEvent copy, which handlePropertyChangeEvent recycles after
				// use.
				eventQueue.add(CVMutableEvent.obtain(e.getSource(), e.getPropertyName(), e.getOldValue(), e.getNewValue()));
				// Wakes the draw thread if it is waiting for events.
				lock.notifyAll();
			}
		}
	}
	
	/**
	 * Clears mRun, then notifies so a thread in either wait wakes and exits. The join is retried
	 * after interrupts, so this blocks until the thread ends and must not be called from the draw
	 * thread.
	 */
	public final void stopThread(){
		boolean joining = true;
		drawThread.setRunning(false);
		synchronized (lock) {
			lock.notifyAll();
		}
		while(joining){
			try {
				drawThread.join();
				joining = false;
			} catch (InterruptedException e) {
				TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
			}
		}
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Debug.println("SurfaceBookView.surfaceChanged()");
		// Cleared here so the next draw sets it again.
		drawedAfterSurfaceChanged = false;
		// The BookView is measured and laid out by hand at exactly the surface size.
		bookView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		bookView.layout(0, 0, width, height);
		// Once this zero "movedBy" reaches handlePropertyChangeEvent, the BookView lays out at the
		// new size.
		bookView.fireEvent(CVMutableEvent.obtain(this, "movedBy", null, new Point(0,0)));
	}

	public void surfaceCreated(SurfaceHolder holder) {
		Debug.println("SurfaceBookView.surfaceCreated()");
		// A stopped thread is not restarted, so this does nothing after stopThread.
		if(drawThread.isAlive()){
			drawThread.setWaiting(false);
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The thread parks at its next loop pass; a frame already in progress still finishes.
		drawThread.setWaiting(true);
	}
	
	public final void waitForEvents(){
		// Returns at once if events are pending or the thread is stopping; otherwise it waits once
		// and returns after any notify.
		synchronized (lock) {
			// The checks and the wait happen under the same lock, so neither an event's nor
			// stopThread's notify can slip in between them.
			if(eventQueue.isEmpty() && drawThread.mRun){
				try {
					lock.wait();
				} catch (InterruptedException e) {
					TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
				}
			}
		}
	}
}
