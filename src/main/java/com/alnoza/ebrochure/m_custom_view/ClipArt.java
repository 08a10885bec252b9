/*
 * Builds a movable, resizable overlay that inflates the clipboard layout into itself, shows an
 * image, and wires three handle buttons, all sitting inside a parent RelativeLayout. The body
 * drag, the corner resize and the width stretch all edit one shared layoutParams object and the
 * base, margin and restrict fields, and each applies its change through setLayoutParams. layBg,
 * totalWidth and restrictX are assigned only while the body is dragged, so the width handle
 * respects the parent only after at least one drag. The hosting Context must implement
 * ClipArtInterface to receive selection and removal callbacks.
 */
package com.alnoza.ebrochure.m_custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alnoza.ebrochure.R;

public class ClipArt extends RelativeLayout {
    ClipArtInterface mListener;
    RelativeLayout layGroup;
    ImageView image;
    ImageButton btnscl, btndely, btnsclx;    //Resize, delete and horizontal resize buttons
    /**
     * basex and basey are reused with two meanings: the body drag stores the finger-to-margin
     * offset, while the handles store the raw touch point at press; basew and baseh hold the size
     * at press.
     */
    int basex, basey, basew, baseh;
    /**
     * Margins captured when a handle is pressed, so each move is computed from the start of the
     * gesture rather than accumulated.
     */
    int margl, margt;
    float startDegree;
    /**
     * While true, the body and both resize handles ignore gestures but still consume them; the
     * delete button keeps working.
     */
    boolean freeze = false;
    public LayoutInflater mInflater;
    public RelativeLayout.LayoutParams layoutParams;
    int pos;
    RelativeLayout layBg;
    String[] v;
    Bitmap originalBitmap, shadowBitmap;

    /**
     * Parent size and the remaining gap to the parent's right and bottom edges, refreshed on each
     * body drag move; the width handle reads restrictX and totalWidth.
     */
    int totalWidth, totalHeight;
    int restrictX, restrictY;
    int layoutmarginX, layoutmarginY;
    int layoutWidth, layoutHeight;
    int pivx, pivy;
    float xDown = 0, yDown = 0;
    Context cntx;
    float opacity = 1;

    /**
     * Starting size and offset, overwritten by the constructor arguments.
     */
    public int initWidth=250,initHeight=250,initOffX=0,initOffY=0;

    /**
     * Tags kept for the host; the getters and setters below only store and return them.
     */
    public String viewType="video";
    public int pageNo=0,viewPlaceId=0;

    public int getViewPlaceId() {
        return this.viewPlaceId;
    }

    public void setViewPlaceId(int viewPlaceId) {
        this.viewPlaceId = viewPlaceId;
    }

    public String getViewType()
    {
        return viewType;
    }
    public void setViewType(String val)
    {
        viewType=val;
    }

    public int getPageNo()
    {
        return pageNo;
    }
    public void setPageNo(int val)
    {
        pageNo=val;
    }

    /**
     * Defaults to a 250 by 250 view at the parent's top-left corner.
     */
    public ClipArt(Context context) {
        this(context,250,250,0,0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ClipArt(Context context, int w,int h,int offX,int offY) {
        super(context);
        this.cntx = context;
        // The cast throws ClassCastException when the Context does not implement ClipArtInterface,
        // so such a host cannot create this view.
        mListener = (ClipArtInterface) context;
        layGroup = this;
        initWidth=w;
        initHeight=h;
        initOffX=offX;
        initOffY=offY;

        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view adds the inflated children directly, which is why the
        // findViewById calls below find the buttons and image.
        mInflater.inflate(R.layout.clipboard, this, true);
        btnsclx = this.findViewById(R.id.scalex);
        btndely = this.findViewById(R.id.scaley);
        btnscl = this.findViewById(R.id.sacle);

        layoutParams = new RelativeLayout.LayoutParams(initWidth,initHeight);
        layoutParams.leftMargin = initOffX;
        layoutParams.topMargin = initOffY;
        layGroup.setLayoutParams(layoutParams);
        image = this.findViewById(R.id.clipart);

        //Drag to move
        this.setOnTouchListener(new View.OnTouchListener() {
            // Only ACTION_DOWN events are fed to this detector, so its show-press callback fires
            // after the tap timeout on every press, reporting this view as selected.
            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                    mListener.onSelectedClipArt((ClipArt) layGroup);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (freeze == false) {
                    Log.e("Event-->", event.toString());
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(event);
                            layGroup.performClick();
                            // Stores the distance from the finger to the left and top margins so
                            // that on move the margin equals raw position minus this offset;
                            // margin 100 touched at raw X 160 gives 60, and a finger at 200 then
                            // puts the margin at 140.
                            ClipArt.this.basex = (int) (event.getRawX() - layoutParams.leftMargin);
                            ClipArt.this.basey = (int) (event.getRawY() - layoutParams.topMargin);
                            xDown = event.getX();
                            yDown = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The parent must be a RelativeLayout or this cast throws on the first
                            // move.
                            layBg = (RelativeLayout) layGroup.getParent();
                            totalWidth = layBg.getWidth();
                            totalHeight = layBg.getHeight();

                            // Margins follow the finger only while the view's X or Y is above
                            // zero; a view at exactly 0,0 is only clamped below.
                            if (layGroup.getX() > 0 || layGroup.getY() > 0) {
                                int X = (int) event.getRawX();
                                int Y = (int) event.getRawY();
                                // Accepts the new top only while no more than two thirds of the
                                // view sit above the parent and at least a third stays inside;
                                // with height 150 the allowed top lies strictly between -100 and
                                // parent height minus 50.
                                if (Y - basey > -(layGroup.getHeight() * 2 / 3) && Y - basey < layBg.getHeight() - layGroup.getHeight() / 3)
                                    layoutParams.topMargin = Y - basey;
                                if (X - basex > -(layGroup.getWidth() * 2 / 3) && X - basex < layBg.getWidth() - layGroup.getWidth() / 3)
                                    layoutParams.leftMargin = X - basex;

                                layGroup.setLayoutParams(layoutParams);
                            }

                            // These snapshots are taken before the edge clamps, so restrictX and
                            // restrictY use the unclamped margins.
                            layoutmarginX = layoutParams.leftMargin;
                            layoutmarginY = layoutParams.topMargin;
                            layoutWidth = layGroup.getWidth();
                            layoutHeight = layGroup.getHeight();

                            //keep inside the right edge
                            if (layoutParams.leftMargin + layGroup.getWidth() >= layBg.getWidth()) {
                                layoutParams.leftMargin = layBg.getWidth() - layGroup.getWidth();
                            }

                            //keep inside the bottom edge
                            if (layoutParams.topMargin + layGroup.getHeight() > layBg.getHeight()) {
                                layoutParams.topMargin = layBg.getHeight() - layGroup.getHeight();
                            }

                            //auto adjust to left side
                            if (layoutParams.leftMargin <= 0) {
                                // Snapping to 1 rather than 0 keeps X and Y positive after layout,
                                // so the drag check above keeps passing.
                                layoutParams.leftMargin = 1;
                            }

                            //auto adjust to Top side
                            if (layoutParams.topMargin <= 0) {
                                layoutParams.topMargin = 1;
                            }

                            // restrictX is the gap between the view's right edge and the parent's;
                            // parent 1000, margin 600, width 300 gives 100, and a margin within 10
                            // of the parent width falls back to parent width minus 10.
                            if ((totalWidth - layoutmarginX) < 10) {
                                restrictX = totalWidth - 10;
                            } else {
                                restrictX = totalWidth - (layoutmarginX + layoutWidth);
                            }
                            if ((totalHeight - layoutmarginY) < 10) {
                                restrictY = totalHeight - 10;
                            } else {
                                restrictY = totalHeight - (layoutmarginY + layoutHeight);
                            }
                            layGroup.setLayoutParams(layoutParams);
                            break;
                    }
                }
                // Every event is consumed, even when frozen, so the parent never receives touches
                // that start on this view.
                return true;
            }
        });

        // The corner handle grows or shrinks the view equally on both sides, keeping its center in
        // place.
        btnscl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (freeze == false) {
                    float angle = 0;
                    int X = (int) event.getRawX();
                    int Y = (int) event.getRawY();
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            basex = X;
                            basey = Y;
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            int[] location = new int[2];
                            layGroup.getLocationOnScreen(location);
                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Direction of the drag from the press point, normalised to the range
                            // 0 to 360 degrees.
                            angle = (float) Math.toDegrees(Math
                                    .atan2(Y - basey, X - basex));
                            if (angle < 0) {
                                angle += 360;
                            }
                            int x = (X - basex);
                            int y = (Y - basey);
                            // dis projects the drag onto the view's rotated horizontal axis; with
                            // no rotation a drag of 30,40 has length 50 at about 53.13 degrees, so
                            // dis is 30 and dis2 works out to 50 times 0.8, i.e. 40, widening by
                            // 60 and heightening by 80.
                            int dis = (int) (Math.sqrt((x * x) + (y * y)) * Math.cos(Math
                                    .toRadians(angle - layGroup.getRotation())));
                            int dis2 = (int) (Math.sqrt((dis * dis) + (y * y)) * Math.sin(Math
                                    .toRadians(angle - layGroup.getRotation())));
                            int w2 = basew + dis * 2;
                            int h2 = baseh + dis2 * 2;
                            // Each axis has a 50 pixel minimum and is checked separately, so one
                            // dimension can stop while the other still changes.
                            if (w2 > 50) {
                                layoutParams.width = w2;
                                layoutParams.leftMargin = margl - dis;
                            }
                            if (h2 > 50) {
                                layoutParams.height = h2;
                                layoutParams.topMargin = margt - dis2;
                            }
                            layGroup.setLayoutParams(layoutParams);
                            // Any long-click listener on this view runs on every resize move.
                            layGroup.performLongClick();
                            break;
                    }

                    return true;
                }
                // Reached only while frozen, so this returns true and still consumes the event.
                return freeze;
            }
        });

        btnsclx.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (freeze == false) {
                    float angle = 0;
                    int X = (int) event.getRawX();
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            basex = X;
                            basew = layGroup.getWidth();
                            int[] location = new int[2];
                            layGroup.getLocationOnScreen(location);
                            margl = layoutParams.leftMargin;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // basey is not set by this handler, so it keeps whatever value the
                            // body drag or the corner handle last stored.
                            angle = (float) Math.toDegrees(Math
                                    .atan2(0 + basey, basex - X));
                            if (angle < 0) {
                                angle += 360;
                            }

                            int x = (X - basex);
                            int y = (0 - basey);
                            int dis = (int) (Math.sqrt((x * x) + (y * y)) * Math.cos(Math
                                    .toRadians(angle - layGroup.getRotation())));
                            int dis2 = (int) (Math.sqrt((dis * dis) + (y * y)) * Math.sin(Math
                                    .toRadians(angle - layGroup.getRotation())));

                            // Only the width changes; the height stays as it was.
                            int w2 = basew + (dis * 2);
                            int h2 = baseh;
                            // Above 150 pixels, the left margin becomes parent width minus width
                            // minus restrictX, keeping the last dragged right gap fixed so the
                            // view grows leftwards; parent 1000, restrictX 100, width 400 gives
                            // margin 500, and a non-positive result leaves the width and sets
                            // margin 1.
                            if (w2 > 150) {
                                if (layBg != null) {
                                    if (layBg.getWidth() - (w2 + restrictX) > 0) {
                                        layoutParams.width = w2;
                                        layoutParams.leftMargin = layBg.getWidth() - (w2 + restrictX);
                                    } else {
                                        layoutParams.leftMargin = 1;
                                    }
                                }
                            } else {
                                //auto adjust to right side
                                if (layBg != null) {
                                    // Below the minimum, a view whose left margin lies past
                                    // totalWidth minus 80 is snapped to an 80 pixel strip at the
                                    // right edge.
                                    if (layoutParams.leftMargin > totalWidth - 80) {
                                        layoutParams.leftMargin = totalWidth - 80;
                                        layoutParams.width = 80;
                                    }
                                }

                            }
                            layGroup.setLayoutParams(layoutParams);
                            layGroup.performLongClick();
                            break;
                    }
                    return true;
                }
                return freeze;
            }
        });

        // Deletion is not blocked by freeze; the view is detached before the listener is told, so
        // the callback receives a view with no parent.
        btndely.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Delete View on this button click
                Toast.makeText(cntx, "Delete option", Toast.LENGTH_SHORT).show();
                ((ViewGroup) layGroup.getParent()).removeView(layGroup);
                mListener.onRemoveClipArt((ClipArt) layGroup);
            }
        });
    }

    /**
     * Implemented by the hosting Context, which is cast to this type in the constructor.
     */
    public interface ClipArtInterface {
        void onSelectedClipArt(ClipArt clipArt);

        void onRemoveClipArt(ClipArt clipArt);
    }

    /**
     * Logs the current left and top margins held in layoutParams.
     */
    public void printXY()
    {
        Log.e("Clip L pos:-->", layoutParams.leftMargin + " , " + layoutParams.topMargin);
    }

    /**
     * Label stored for the host and returned unchanged by the getter below.
     */
    String name_view;
    public String getName_view() {
        return name_view;
    }
    public void setName_view(String name_view) {
        this.name_view = name_view;
    }
}
