/*
 * Paints a soft shadow band on a FrameLayout's own canvas, using linear-gradient rectangles along
 * chosen sides and radial-gradient pie slices at corners, drawn in onDraw before the children. The
 * constructor reads the colour, both radii and three integer settings from XML. onMeasure turns
 * each shadowed side into padding of (int) shadowRadius, and onSizeChanged stores the size that
 * every helper reads. onDraw branches on the drawing mode, the side bits and the corner bits to a
 * fixed list of helper calls. Each helper puts a new shader on the one shared paint and draws at
 * once, so later pieces cover earlier ones.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lc.lib.ui.R;

/**
 * A FrameLayout subclass, so FrameLayout measures and places the children inside whatever padding
 * onMeasure sets; the shadow adds no child view and is painted on this layout's own canvas.
 */
public class FpShadowLayout extends FrameLayout {
    /**
     * onDraw uses this and height as the drawing extent instead of getWidth() and getHeight().
     * onSizeChanged keeps both at the view's size, and every strip is placed from these two values.
     */
    public int width;
    /**
     * Set only in onSizeChanged, so it reads 0 until the first layout with a real size; the field
     * is public and can also be written from outside, and every helper uses whatever value it
     * holds at draw time.
     */
    public int height;
    /**
     * Single paint reused by every helper: each call installs a fresh shader and draws straight
     * away, so a piece never depends on the shader a previous piece left behind.
     */
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Inner colour of every gradient; the constructor replaces this 0 with the XML colour or
     * black, and setShadowColor changes it later.
     */
    public int shadowColor = 0;
    /**
     * Depth of the shaded band in pixels; onMeasure casts it to int for padding, so 12.7 gives 12
     * px, while onDraw uses the exact float for strip sizes.
     */
    public float shadowRadius = 0.0F;
    // Sides that get a shadow: 0x1 left, 0x10 top, 0x100 right, 0x1000 bottom.
    public int shadowSide = 0x1111;
    // Rounded corners: 0x1 top-left, 0x10 bottom-left, 0x100 top-right, 0x1000 bottom-right.
    public int cornerFlags = 0x1111;
    // 1 draws plain strips along the sides, 256 draws them around rounded corners.
    public int shadowDirection;
    /**
     * Extra radius for rounded mode, where pieces use S+C as their outer radius (S is
     * shadowRadius, C is cornerRadius; the comments below also write W and H for width and
     * height). The worked example used below is S 20, C 10, W 200, H 100, so S+C is 30.
     */
    public float cornerRadius;


    public FpShadowLayout(@NonNull Context context) {
        // Passes a null AttributeSet, so every attribute read in the three-argument constructor
        // falls back to its default.
        this(context, null);
    }

    /**
     * Stops for the filled-corner colour pair: the shadow colour holds up to 1% of the radius and
     * then fades linearly to transparent at the rim, so with radius 30 the solid core ends 0.3 px
     * from the centre. Each call builds a new array.
     */
    public static float[] getGradientStops() {
        return new float[]{0.01f, 1.0f};
    }

    // 16777215 is fully transparent white
    public final int[] getEdgeColors() {
        // Three entries paired with getEdgeStops: under CLAMP the first, transparent entry covers
        // everything before the first stop, the middle entry starts the shaded band, and the last
        // entry is its faded outer end.
        return new int[]{16777215, shadowColor, 16777215};
    }

    /**
     * Moves the start of the shaded band outward by the share of the full radius that C takes.
     * With S 20 and C 10, a is 10 / 30, about 0.333: a ramp 30 long stays transparent for its
     * inner 10 px, switches sharply to the shadow colour because two stops share the value a, and
     * fades to transparent over the last 20 px. With C 0, a is 0 and the whole ramp is shaded;
     * with S and C both 0, a is 0f / 0f, which is NaN in Java.
     */
    public final float[] getEdgeStops() {
        float a = cornerRadius / (shadowRadius + cornerRadius);
        return new float[]{a, a, 1.0f};
    }

    /**
     * Colour pair for the filled corners: shadow colour at the centre, fading to transparent at
     * the rim, always used with getGradientStops.
     */
    public final int[] getCornerColors() {
        return new int[]{shadowColor, 16777215};
    }

    /**
     * Fills one 90-degree pie slice of the oval rectF, starting at startAngle and sweeping
     * clockwise, with a radial gradient of radius max centred at (centerX, centerY). Canvas angles
     * start at 3 o'clock and grow clockwise because y points down, so 0 gives the bottom-right
     * quarter of the oval, 90 the bottom-left, 180 the top-left and 270 the top-right.
     */
    public final void drawCorner(float centerX, float centerY, float max, float startAngle, Canvas canvas, RectF rectF, float[] positions, int[] colors) {
        // CLAMP extends the last colour beyond radius max; every colour array this class passes
        // ends in transparent, so the part of the slice outside that radius stays clear.
        RadialGradient gradient = new RadialGradient(centerX, centerY, max, colors, positions, Shader.TileMode.CLAMP);
        // Overwrites whatever shader the previous piece installed on the shared paint.
        shadowPaint.setShader(gradient);
        // useCenter true closes the slice into a pie through the oval's centre instead of drawing
        // a thin arc.
        canvas.drawArc(rectF, startAngle, 90, true, shadowPaint);
    }

    /**
     * Bottom-band ramp: the gradient runs straight down from y = H - (S+C) to y = H whatever
     * rectangle is given, so the four float bounds only clip it. With the example numbers and edge
     * stops, the colour starts at y 80 and is transparent at 100.
     */
    public final void drawLeftEdge(Canvas canvas, int[] colors, float[] positions, float left, float top, float right, float bottom) {
        drawGradientRect(0f, height - (shadowRadius + cornerRadius), 0f, height, canvas, new RectF(left, top, right, bottom), positions, colors);
    }

    /**
     * Bottom-left quarter (start 90) of the circle of radius S+C centred at (S+C, H - (S+C)),
     * filling the square x 0..S+C, y H - (S+C)..H. With the example numbers that is x 0..30, y
     * 70..100, clear within 10 px of (30, 70) under edge stops.
     */
    public final void drawBottomLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(cornerRadius + shadowRadius, height - (cornerRadius + shadowRadius), cornerRadius + shadowRadius, 90, canvas, new RectF(0, height - (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2, height), positions, colors);
    }

    /**
     * Draws the same piece as the three-argument drawTopEdge, the top-left quarter of the S+C
     * circle in the view's top-left square.
     */
    public final void drawTopLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        drawTopEdge(canvas, colors, positions);
    }

    /**
     * Bottom-left quarter disc of radius S alone, centred S in from the left and bottom edges; C
     * plays no part, so the piece is 20 by 20 with the example numbers.
     */
    public final void drawBottomEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90, canvas, new RectF(0, height - shadowRadius * 2, shadowRadius * 2, height), positions, colors);
    }

    /**
     * Same geometry as drawBottomRightRoundedCorner and fillBottomRightCorner; the colours passed
     * decide whether it looks like a rounded ring or a filled corner.
     */
    public final void drawBottomRightCorner(Canvas canvas, int[] colors, float[] positions) {
        drawBottomRightRoundedCorner(canvas, colors, positions);
    }

    /**
     * Leftward ramp from x = S+C to x = 0 over a rectangle pinned at x = 0. With edge stops the
     * shaded part is x 0..S (0..20 in the example) whenever right reaches S.
     */
    public final void drawRightEdge(Canvas canvas, int[] colors, float[] positions, float top, float right, float bottom) {
        drawGradientRect(shadowRadius + cornerRadius, 0f, 0f, 0f, canvas, new RectF(0, top, right, bottom), positions, colors);
    }

    /**
     * Top-left quarter (start 180) of the circle of radius S+C centred at (S+C, S+C), filling the
     * square from the origin to that centre; under edge stops it leaves the inner C clear and
     * shades only the ring between radii C and S+C.
     */
    public final void drawTopEdge(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius + cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, 180, canvas, new RectF(0, 0, (shadowRadius + cornerRadius) * 2, (shadowRadius + cornerRadius) * 2), positions, colors);
    }

    /**
     * Same geometry as drawTopRightRoundedCorner and fillTopRightCorner.
     */
    public final void drawTopRightCorner(Canvas canvas, int[] colors, float[] positions) {
        drawTopRightRoundedCorner(canvas, colors, positions);
    }

    /**
     * Top-left quarter disc of radius S alone in the square x 0..S, y 0..S, ignoring C.
     */
    public final void drawTopShadow(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius, shadowRadius, shadowRadius, 180, canvas, new RectF(0, 0, shadowRadius * 2, shadowRadius * 2), positions, colors);
    }

    /**
     * The oval is 2C wide and 2(S+C) tall, so the slice covers x 0..C and y 0..S+C (10 by 30 in
     * the example) rather than a square. The radial gradient uses the full S+C radius from (C,
     * S+C), so under edge stops only points farther than C from that centre are shaded.
     */
    public final void drawLeftEdgeTopWedge(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, 180, canvas, new RectF(0, 0, cornerRadius * 2, (shadowRadius + cornerRadius) * 2), positions, colors);
    }

    /**
     * Constructor used when inflating from XML; forwards a default style attribute of 0.
     */
    public FpShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the code defaults, switches to software rendering with onDraw enabled, then overrides
     * the defaults from the XML attributes and prepares the paint.
     */
    public FpShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Code defaults; the radius is replaced below by the attribute value, or its default,
        // whenever the TypedArray is non-null.
        shadowDirection = 1;
        cornerRadius = 10;

        // Renders this view through an off-screen software layer instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A ViewGroup skips onDraw unless this flag is cleared; without this call the shadow would
        // never be painted.
        setWillNotDraw(false);


        // Also reached with a null AttributeSet from the shorter constructors, in which case every
        // getter below returns its default.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FpShadowLayout);
        if (null != typedArray) {
            // Defaults to the framework's black colour resource.
            shadowColor = typedArray.getColor(R.styleable.FpShadowLayout_fp_shadowColor, getContext().getResources().getColor(android.R.color.black));
            // The default expression is density times 0 plus 0.5, which comes to 0.5 px on every
            // screen; after the int cast in onMeasure that default gives 0 px of padding.
            shadowRadius = typedArray.getDimension(R.styleable.FpShadowLayout_fp_shadowRadius, getContext().getResources().getDisplayMetrics().density * 0F + 0.5f);
            // Same 0.5 px default for the corner radius; with both defaults, getEdgeStops gives
            // 0.5 / 1.0 = 0.5.
            cornerRadius = typedArray.getDimension(R.styleable.FpShadowLayout_fp_shadowRoundRadius, 0F * getContext().getResources().getDisplayMetrics().density + 0.5f);
            // Sides and corners both default to all four bits set.
            shadowSide = typedArray.getInt(R.styleable.FpShadowLayout_fp_shadowSide, 0x1111);
            // This attribute feeds shadowDirection; onDraw acts only on 1 and 256, so any other
            // value leaves the layout without a shadow.
            shadowDirection = typedArray.getInt(R.styleable.FpShadowLayout_fp_shadowShape, 1);
            cornerFlags = typedArray.getInt(R.styleable.FpShadowLayout_fp_round_corner, 0x1111);
            // Returns the array to the framework after the last read; it must not be read
            // afterwards.
            typedArray.recycle();
        }
        // reset clears every setting, including the anti-alias flag given to the Paint
        // constructor, so anti-aliasing is switched back on on the next line.
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
    }

    /**
     * Measures twice: the first pass runs with whatever padding was there, then the padding is set
     * from shadowSide, and the second pass measures the children inside it, so the final measured
     * size reflects the new padding. With shadowRadius 12.7 and shadowSide 0x0101 (left and
     * right), the padding becomes 12, 0, 12, 0.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Truncates toward zero: the 0.5 px XML default gives 0, and 20.9 gives 20.
        final int offsetSpread = (int) shadowRadius;

        // 有阴影的边按阴影半径留出内边距: 0x1 左, 0x10 上, 0x100 右, 0x1000 下
        final int paddingLeft = (shadowSide & 0x00001) == 0x00001 ? offsetSpread : 0;
        final int paddingTop = (shadowSide & 0x00010) == 0x00010 ? offsetSpread : 0;
        final int paddingRight = (shadowSide & 0x00100) == 0x00100 ? offsetSpread : 0;
        final int paddingBottom = (shadowSide & 0x01000) == 0x01000 ? offsetSpread : 0;

        // Replaces any padding set in XML or by callers on every measure pass, so this layout's
        // padding always equals the shadow insets.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Measures again so the children are sized inside the new padding and the final measured
        // size is based on it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Runs when layout assigns a new size, before the next draw; the stored width and height are
     * the only size source the drawing code uses.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;

    }

    /**
     * 绘制右侧边线
     */
    public final void drawRightEdgeBottomWedge(Canvas canvas, int[] shadows, float[] position) {
        // The oval spans x W - 2C..W and y H - 2(S+C)..H, so the slice from 0 degrees covers x W -
        // C..W, y H - (S+C)..H (190..200 by 70..100 in the example), with the gradient at the
        // oval's centre; it mirrors drawLeftEdgeBottomCorner.
        RectF oval = new RectF(width - cornerRadius*2f, height - (shadowRadius + cornerRadius)*2f, width, height);
        drawCorner(width - cornerRadius, height - (shadowRadius + cornerRadius), cornerRadius + shadowRadius, 0,  canvas, oval, position, shadows);
    }

    /**
     * 绘制上边线
     */
    public final void drawTopEdgeRightWedge(Canvas canvas, int[] shadows, float[] position) {
        // The oval spans x W - 2(S+C)..W and y 0..2C, so the slice from 270 covers x W - (S+C)..W,
        // y 0..C (170..200 by 0..10 in the example), with the gradient centred at (W - (S+C), C);
        // it mirrors drawTopEdgeLeftCorner.
        RectF oval = new RectF(width - (shadowRadius + cornerRadius)*2f, 0, width, cornerRadius*2f);
        drawCorner(width - shadowRadius - cornerRadius, cornerRadius, shadowRadius + cornerRadius,  270, canvas, oval,  position, shadows);
    }

    /**
     * 绘制下边线
     */
    public final void drawBottomEdgeRightWedge(Canvas canvas, int[] shadows, float[] position) {
        // The oval spans x W - 2(S+C)..W and y H - 2C..H, so the slice from 0 covers x W -
        // (S+C)..W, y H - C..H, with the gradient centred at (W - (S+C), H - C); it mirrors
        // drawBottomEdgeLeftCorner.
        RectF oval = new RectF(width - (shadowRadius + cornerRadius)*2f, height - cornerRadius*2f, width, height);
        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, cornerRadius + shadowRadius,  0, canvas, oval, position, shadows);
    }

    /**
     * 绘制右上角的四分之一圆的阴影
     */
    public final void drawTopRightShadow(Canvas canvas, int[] shadows, float[] position) {

        // Top-right quarter disc of radius S alone, centred at (W - S, S); C is ignored.
        drawCorner(width - shadowRadius, shadowRadius, shadowRadius, 270,  canvas, new RectF(width - 2 * shadowRadius, 0, width, 2 * shadowRadius), position, shadows);
    }

    /**
     * The oval spans x W - 2C..W and y 0..2(S+C), so the slice from 270 covers x W - C..W, y
     * 0..S+C, with the gradient centred at (W - C, S+C); it mirrors drawLeftEdgeTopWedge.
     */
    public final void drawRightEdgeTopWedge(Canvas canvas, int[] shadows, float[] position) {

        drawCorner(width - cornerRadius, cornerRadius + shadowRadius, cornerRadius + shadowRadius, 270,  canvas, new RectF(width - 2 * cornerRadius, 0, width, 2 * (cornerRadius + shadowRadius)), position, shadows);
    }

    /**
     * 绘制右下角
     */
    public final void drawBottomRightShadow(Canvas canvas, int[] shadows, float[] position) {

        // Bottom-right quarter disc of radius S alone, centred at (W - S, H - S); C is ignored.
        drawCorner(width - shadowRadius, height - shadowRadius, shadowRadius, 0,  canvas, new RectF(width - 2 * shadowRadius, height - 2 * shadowRadius, width, height), position, shadows);
    }

    /**
     * 绘制右上边角,有圆角的情况
     */
    public final void drawTopRightRoundedCorner(Canvas canvas, int[] shadows, float[] position) {

        // Top-right quarter of the S+C circle centred at (W - (S+C), S+C), filling x W - (S+C)..W,
        // y 0..S+C. onDraw reaches it with edge colours for rounded corners and with corner
        // colours for filled ones.
        drawCorner(width - (cornerRadius + shadowRadius), cornerRadius + shadowRadius, cornerRadius + shadowRadius, 270,  canvas, new RectF(width - 2 * (cornerRadius + shadowRadius), 0, width, 2 * (cornerRadius + shadowRadius)), position, shadows);
    }

    /**
     * 绘制右下边角,有圆角的情况
     */
    public final void drawBottomRightRoundedCorner(Canvas canvas, int[] shadows, float[] position) {

        // Bottom-right quarter of the S+C circle centred at (W - (S+C), H - (S+C)); in the example
        // that is x 170..200, y 70..100.
        drawCorner(width - (shadowRadius + cornerRadius), height - (shadowRadius + cornerRadius), cornerRadius + shadowRadius, 0,  canvas, new RectF(width - 2 * (cornerRadius + shadowRadius), height - 2 * (cornerRadius + shadowRadius), width, height), position, shadows);
    }

    /**
     * Rightward ramp fixed at x W - (S+C)..W; the rectangle only clips it. With edge stops and the
     * example numbers it is clear up to x 180, shadow-coloured at 180 and transparent at 200.
     */
    public final void drawHorizontalEdge(Canvas canvas, int[] shadows, float[] position, float left, float top, float right, float bottom) {
        drawGradientRect(width - (shadowRadius + cornerRadius), 0, width, 0, canvas, new RectF(left, top, right, bottom), position, shadows);
    }

    /**
     * Leftward ramp from x = right to x = 0 over the rectangle x 0..right, so right sets both the
     * width and the ramp length. With edge stops and right 30, the shade starts at x 20; with
     * right 20 (one onDraw branch passes S here) a is still a third of the ramp, so the shade
     * starts at x 20 - 20/3, about 13.3.
     */
    public final void drawLeftEdge(Canvas canvas, int[] shadows, float[] position, float top, float right, float bottom) {
        drawGradientRect(right, 0, 0, 0, canvas, new RectF(0, top, right, bottom), position, shadows);
    }

    /**
     * Fills rectF through a new linear gradient from (startX, startY) to (endX, endY). Under
     * CLAMP, points before the start take the first colour and points past the end take the last,
     * so the start-to-end direction, not the rectangle, decides which way the shade fades.
     */
    public final void drawGradientRect(float startX, float startY, float endX, float endY, Canvas canvas, RectF rectF, float[] position, int[] shadows) {

        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        LinearGradient gradient = new LinearGradient(startX, startY,
                endX, endY, shadows, position, tileMode);
        shadowPaint.setShader(gradient);
        canvas.drawRect(rectF, shadowPaint);

    }

    /**
     * Only redraws: onDraw reads the corner flags, but onMeasure's padding does not depend on
     * them.
     */
    public void setCornerPosition(int cornerFlags) {
        this.cornerFlags = cornerFlags;
        invalidate();
    }

    /**
     * Stores the colour, then requests a layout and posts a redraw; postInvalidate may be called
     * from a non-UI thread.
     */
    public void setShadowColor(@ColorInt int shadowColor)
    {
        this.shadowColor = shadowColor;
        requestLayout();
        postInvalidate();
    }

    /**
     * 设置阴影扩展层度
     *
     * @param shadowRadius px
     */
    public void setShadowRadius(float shadowRadius)
    {
        // A layout pass is needed because onMeasure derives the padding from this value: going
        // from 8.0 to 16.5 moves each shadowed side's padding from 8 to 16.
        this.shadowRadius = shadowRadius;
        requestLayout();
        postInvalidate();
    }


    public void setShadowSide(int shadowSide) {
        // This needs a new layout because onMeasure turns the shadowed sides into padding.
        this.shadowSide = shadowSide;
        requestLayout();
        invalidate();
    }

    // The edge strips onDraw asks for by their bounds: each fades from its inner line out to the
    // edge itself (the top strip is given its start and end along x and its depth).
    public final void drawTopEdge(Canvas canvas, int[] colors, float[] positions, float left, float right, float bottom) {
        // The ramp runs from y = bottom up to y = 0. With edge stops and bottom S+C = 30 in the
        // example, rows below y 20 stay clear and the shade runs from y 20 up to 0.
        drawGradientRect(0f, bottom, 0f, 0f, canvas, new RectF(left, 0f, right, bottom), positions, colors);
    }

    /**
     * The ramp is fixed at y H - (S+C)..H and top only clips it. In the example the colour starts
     * at y 80 whether top is 70 or 80, so branches that pass H - S lose nothing visible.
     */
    public final void drawBottomEdge(Canvas canvas, int[] colors, float[] positions, float left, float top, float right, float bottom) {
        drawGradientRect(0f, height - (shadowRadius + cornerRadius), 0f, height, canvas, new RectF(left, top, right, bottom), positions, colors);
    }

    /**
     * Forwards all four bounds to drawHorizontalEdge, whose ramp ignores left; with left at W -
     * (S+C) the rectangle also covers the clear inner part.
     */
    public final void drawRightEdge(Canvas canvas, int[] colors, float[] positions, float left, float top, float right, float bottom) {
        drawHorizontalEdge(canvas, colors, positions, left, top, right, bottom);
    }

    // onDraw names each corner piece by the edge it ends (or the corner it fills); these draw
    // that piece, mostly through the helpers above.
    public final void fillTopLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        // onDraw passes getCornerColors here, so the S+C quarter at the top-left fills with shadow
        // fading outward from (S+C, S+C) instead of the clear-centred ring the edge colours give.
        drawTopEdge(canvas, colors, positions);
    }

    public final void fillTopRightCorner(Canvas canvas, int[] colors, float[] positions) {
        // With corner colours this gives a filled top-right quarter; the geometry is that of
        // drawTopRightCorner.
        drawTopRightRoundedCorner(canvas, colors, positions);
    }

    public final void fillBottomRightCorner(Canvas canvas, int[] colors, float[] positions) {
        // With corner colours this gives a filled bottom-right quarter; the geometry is that of
        // drawBottomRightCorner.
        drawBottomRightRoundedCorner(canvas, colors, positions);
    }

    public final void fillBottomLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        // With corner colours this gives a filled bottom-left quarter; the geometry is that of
        // drawBottomLeftCorner.
        drawBottomLeftCorner(canvas, colors, positions);
    }

    /**
     * Slice of the 2(S+C) wide, 2C tall oval: x 0..S+C, y 0..C (30 by 10 in the example), with the
     * gradient at (S+C, C); onDraw places it at the left end of top strips that start at x = C.
     */
    public final void drawTopEdgeLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180, canvas, new RectF(0, 0, (shadowRadius + cornerRadius) * 2, cornerRadius * 2), positions, colors);
    }

    /**
     * Top-right counterpart of drawTopEdgeLeftCorner: x W - (S+C)..W, y 0..C.
     */
    public final void drawTopEdgeRightCorner(Canvas canvas, int[] colors, float[] positions) {
        drawTopEdgeRightWedge(canvas, colors, positions);
    }

    /**
     * Slice x 0..S+C, y H - C..H of the 2(S+C) by 2C oval, with the gradient at (S+C, H - C); the
     * flat bottom-left piece used with bottom strips that start at x = C.
     */
    public final void drawBottomEdgeLeftCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90, canvas, new RectF(0, height - cornerRadius * 2, (shadowRadius + cornerRadius) * 2, height), positions, colors);
    }

    /**
     * Bottom-right counterpart of drawBottomEdgeLeftCorner: x W - (S+C)..W, y H - C..H.
     */
    public final void drawBottomEdgeRightCorner(Canvas canvas, int[] colors, float[] positions) {
        drawBottomEdgeRightWedge(canvas, colors, positions);
    }

    /**
     * Left-edge top piece: x 0..C, y 0..S+C, the tall counterpart of drawTopEdgeLeftCorner.
     */
    public final void drawLeftEdgeTopCorner(Canvas canvas, int[] colors, float[] positions) {
        drawLeftEdgeTopWedge(canvas, colors, positions);
    }

    /**
     * Slice x 0..C, y H - (S+C)..H of the 2C by 2(S+C) oval, with the gradient at (C, H - (S+C));
     * it caps the lower end of left strips that stop at H - C.
     */
    public final void drawLeftEdgeBottomCorner(Canvas canvas, int[] colors, float[] positions) {
        drawCorner(cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 90, canvas, new RectF(0, height - (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2, height), positions, colors);
    }

    /**
     * Right-edge top piece: x W - C..W, y 0..S+C.
     */
    public final void drawRightEdgeTopCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRightEdgeTopWedge(canvas, colors, positions);
    }

    /**
     * Right-edge bottom piece: x W - C..W, y H - (S+C)..H.
     */
    public final void drawRightEdgeBottomCorner(Canvas canvas, int[] colors, float[] positions) {
        drawRightEdgeBottomWedge(canvas, colors, positions);
    }

    /**
     * Chooses a drawing list in three steps: by shadowDirection, then by which side bits are set,
     * then, in rounded mode, by which corner bits are set; the matching branch draws its strips
     * and corner pieces and returns. Pieces are painted in call order, so a later piece covers the
     * end of an earlier strip where they overlap. Some combinations match no branch and draw
     * nothing, including any direction with no side bit set.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Local copy of the field for the branches below; shadowRadius, width and height are still
        // read from the fields.
        float cornerRadius = this.cornerRadius;
        super.onDraw(canvas);
        Paint paint = shadowPaint;
        // Clears the shader left by the last piece of the previous frame; each helper then
        // installs its own.
        paint.reset();
        paint.setAntiAlias(true);
        // shadow colour fading out to transparent
        int[] colors = {shadowColor, 0x00FFFFFF};
        int direction = shadowDirection;
        // Plain mode: every strip is S deep and carries the full two-colour ramp from its inner
        // edge at depth S to the view edge. Where two shadowed sides meet, a quarter disc of
        // radius S, centred S in from both edges, fills the corner. The fifteen branches below
        // cover each non-empty set of the four side bits once; C and the corner flags are not
        // read.
        if (direction == 1) {
            // Stops at both ends put the shadow colour exactly on the inner edge, with no clear
            // part.
            float[] gradientStops = {0.0F, 1.0F};
            paint.setStrokeWidth(shadowRadius);
            int sides = shadowSide;
            // Only the left bit is kept in a local; the other three are tested with their masks in
            // each condition, and bits outside the four masks are ignored.
            int left = sides & 1;
            // Left only: one strip x 0..S over the full height, with shadow colour at x = S and
            // transparent at 0.
            if (left == 1 && (sides & 0x10) != 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height), gradientStops, colors);
                return;
            }
            // Top only: one full-width strip y 0..S.
            if (left != 1 && (sides & 0x10) == 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                drawGradientRect(0.0F, shadowRadius, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, width, shadowRadius), gradientStops, colors);
                return;
            }
            // Right only: strip x W - S..W over the full height; the ramp starts at W - S, so the
            // colour sits against the content.
            if (left != 1 && (sides & 0x10) != 16 && (sides & 0x100) == 256 && (sides & 0x1000) != 4096) {
                drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, 0.0F, width, height), gradientStops, colors);
                return;
            }
            // Bottom only: one full-width strip y H - S..H.
            if (left != 1 && (sides & 0x10) != 16 && (sides & 0x100) != 256 && (sides & 0x1000) == 4096) {
                drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(0.0F, height - shadowRadius, width, height), gradientStops, colors);
                return;
            }
            // Left and top: the left strip starts at y = S and the top strip at x = S, leaving the
            // S square at the origin to the quarter disc drawn last; with S 20 the disc is centred
            // at (20, 20) and fills x 0..20, y 0..20.
            if (left == 1 && (sides & 0x10) == 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, shadowRadius, shadowRadius, height), gradientStops, colors);
                drawGradientRect(0.0F, shadowRadius, 0.0F, 0.0F, canvas, new RectF(shadowRadius, 0.0F, width, shadowRadius), gradientStops, colors);
                drawCorner(shadowRadius, shadowRadius, shadowRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F), gradientStops, colors);
                return;
            }
            // Left and right: no shared corner, so both strips run the full height and no disc is
            // drawn.
            if (left == 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) != 4096) {
                drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height), gradientStops, colors);
                drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, 0.0F, width, height), gradientStops, colors);
                return;
            }
            // Left and bottom: the left strip stops at H - S, the bottom strip starts at x = S,
            // and a disc centred at (S, H - S) fills the bottom-left square.
            if (left == 1 && (sides & 0x100) != 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height - shadowRadius), gradientStops, colors);
                drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(shadowRadius, height - shadowRadius, width, height), gradientStops, colors);
                drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90.0F, canvas, new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), gradientStops, colors);
                return;
            }
            // Left, top and right: the top strip runs x S..W - S between two corner discs, while
            // both side strips start at y = S and reach the bottom, since no bottom shadow closes
            // them.
            if (left == 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) != 4096) {
                drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, shadowRadius, shadowRadius, height), gradientStops, colors);
                drawGradientRect(0.0F, shadowRadius, 0.0F, 0.0F, canvas, new RectF(shadowRadius, 0.0F, width - shadowRadius, shadowRadius), gradientStops, colors);
                drawCorner(shadowRadius, shadowRadius, shadowRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F), gradientStops, colors);
                drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, shadowRadius, width, height), gradientStops, colors);
                drawCorner(width - shadowRadius, shadowRadius, shadowRadius, 270.0F, canvas, new RectF(width - shadowRadius * 2.0F, 0.0F, width, shadowRadius * 2.0F), gradientStops, colors);
                return;
            }
            // Left, top and bottom: the left strip runs y S..H - S, the top and bottom strips run
            // x S..W to the right edge, and discs fill the two left corners.
            if (left == 1 && (sides & 0x100) != 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, shadowRadius, shadowRadius, height - shadowRadius), gradientStops, colors);
                drawGradientRect(0.0F, shadowRadius, 0.0F, 0.0F, canvas, new RectF(shadowRadius, 0.0F, width, shadowRadius), gradientStops, colors);
                drawCorner(shadowRadius, shadowRadius, shadowRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F), gradientStops, colors);
                drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(shadowRadius, height - shadowRadius, width, height), gradientStops, colors);
                drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90.0F, canvas, new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), gradientStops, colors);
                return;
            }
            // Left, right and bottom: both side strips stop at H - S, the bottom strip runs x S..W
            // - S, and discs fill both bottom corners.
            if (left == 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height - shadowRadius), gradientStops, colors);
                drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, 0.0F, width, height - shadowRadius), gradientStops, colors);
                drawCorner(width - shadowRadius, height - shadowRadius, shadowRadius, 0.0F, canvas, new RectF(width - shadowRadius * 2.0F, height - shadowRadius * 2.0F, width, height), gradientStops, colors);
                drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(shadowRadius, height - shadowRadius, width - shadowRadius, height), gradientStops, colors);
                drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90.0F, canvas, new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), gradientStops, colors);
                return;
            }
            // Top and right: top strip x 0..W - S, right strip y S..H, and a disc at the top-right
            // corner.
            if (left != 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) != 4096) {
                drawGradientRect(0.0F, shadowRadius, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, width - shadowRadius, shadowRadius), gradientStops, colors);
                drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, shadowRadius, width, height), gradientStops, colors);
                drawCorner(width - shadowRadius, shadowRadius, shadowRadius, 270.0F, canvas, new RectF(width - shadowRadius * 2.0F, 0.0F, width, shadowRadius * 2.0F), gradientStops, colors);
                return;
            }
            // Top and bottom: two full-width strips and no corner to fill.
            if (left != 1 && (sides & 0x100) != 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                drawGradientRect(0.0F, shadowRadius, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, width, shadowRadius), gradientStops, colors);
                drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(0.0F, height - shadowRadius, width, height), gradientStops, colors);
                return;
            }
            // Top, right and bottom: right strip y S..H - S, top and bottom strips x 0..W - S, and
            // discs at both right corners.
            if (left != 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                drawGradientRect(0.0F, shadowRadius, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, width - shadowRadius, shadowRadius), gradientStops, colors);
                drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, shadowRadius, width, height - shadowRadius), gradientStops, colors);
                drawCorner(width - shadowRadius, shadowRadius, shadowRadius, 270.0F, canvas, new RectF(width - shadowRadius * 2.0F, 0.0F, width, shadowRadius * 2.0F), gradientStops, colors);
                drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(0.0F, height - shadowRadius, width - shadowRadius, height), gradientStops, colors);
                drawCorner(width - shadowRadius, height - shadowRadius, shadowRadius, 0.0F, canvas, new RectF(width - shadowRadius * 2.0F, height - shadowRadius * 2.0F, width, height), gradientStops, colors);
                return;
            }
            // Right and bottom: right strip y 0..H - S, bottom strip x 0..W - S, and a disc at the
            // bottom-right corner.
            if (left != 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, 0.0F, width, height - shadowRadius), gradientStops, colors);
                drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(0.0F, height - shadowRadius, width - shadowRadius, height), gradientStops, colors);
                drawCorner(width - shadowRadius, height - shadowRadius, shadowRadius, 0.0F, canvas, new RectF(width - shadowRadius * 2.0F, height - shadowRadius * 2.0F, width, height), gradientStops, colors);
                return;
            }
            // All four sides: four strips each shortened by S at both ends, plus four corner
            // discs. With W 200, H 100 and S 20, the top and bottom strips span x 20..180, the
            // side strips y 20..80, and the discs fill the four 20 px squares.
            if (left == 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, shadowRadius, shadowRadius, height - shadowRadius), gradientStops, colors);
                drawGradientRect(0.0F, shadowRadius, 0.0F, 0.0F, canvas, new RectF(shadowRadius, 0.0F, width - shadowRadius, shadowRadius), gradientStops, colors);
                drawCorner(shadowRadius, shadowRadius, shadowRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F), gradientStops, colors);
                drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, shadowRadius, width, height - shadowRadius), gradientStops, colors);
                drawCorner(width - shadowRadius, shadowRadius, shadowRadius, 270.0F, canvas, new RectF(width - shadowRadius * 2.0F, 0.0F, width, shadowRadius * 2.0F), gradientStops, colors);
                drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(shadowRadius, height - shadowRadius, width - shadowRadius, height), gradientStops, colors);
                drawCorner(width - shadowRadius, height - shadowRadius, shadowRadius, 0.0F, canvas, new RectF(width - shadowRadius * 2.0F, height - shadowRadius * 2.0F, width, height), gradientStops, colors);
                drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90.0F, canvas, new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), gradientStops, colors);
                return;
            }
        } else if (direction == 256) {
            // Two-stop ramp kept for the branches that fall back to plain strips.
            float[] gradientStops = {0.0F, 1.0F};
            int sides = shadowSide;
            int left = sides & 1;
            // Left only, reading the top-left and bottom-left flags; with neither set, no branch
            // matches and nothing is drawn.
            if (left == 1 && (sides & 0x10) != 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                int corners = cornerFlags;
                int topLeft = corners & 1;
                // Only the top-left is rounded: the tall slice x 0..C, y 0..S+C goes first, then
                // the left strip from y = C to the bottom with its ramp from x = S+C to 0, drawn
                // on top of the slice between y C and S+C.
                if (topLeft == 1 && (corners & 0x10) != 16) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                    drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height);
                    return;
                }
                // Only the bottom-left is rounded: left strip y 0..H - C, then the tall slice x
                // 0..C, y H - (S+C)..H, which covers the strip's lower end from H - (S+C) to H -
                // C.
                if (topLeft != 1 && (corners & 0x10) == 16) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawLeftEdge(canvas, edgeColors, edgeStops, 0.0F, shadowRadius + cornerRadius, height - cornerRadius);
                    drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                    return;
                }
                // Both left corners: the strip y C..H - C goes first, so the two tall slices drawn
                // after it cover its ends.
                if (topLeft == 1 && (corners & 0x10) == 16) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height - cornerRadius);
                    drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                    drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                    return;
                }
            } else if (left != 1 && (sides & 0x10) == 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                int corners = cornerFlags;
                int topLeft = corners & 1;
                // Both top corners: top strip x C..W - C with its ramp from y S+C to 0, then flat
                // pieces x 0..S+C and W - (S+C)..W, each C tall, over its ends. In the example:
                // strip x 10..190, pieces x 0..30 and 170..200, y 0..10.
                if (topLeft == 1 && (corners & 0x100) == 256) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - cornerRadius, shadowRadius + cornerRadius);
                    drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                    drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                    return;
                }
                // Only the top-left is rounded: the strip runs x C..W to the right edge, with the
                // flat piece at its left end.
                if (topLeft == 1 && (corners & 0x100) != 256) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width, shadowRadius + cornerRadius);
                    drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                    return;
                }
                // Only the top-right is rounded: the strip runs x 0..W - C, with the flat piece at
                // its right end.
                if (topLeft != 1 && (corners & 0x100) == 256) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - cornerRadius, shadowRadius + cornerRadius);
                    drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                    return;
                }
            } else if (left != 1 && (sides & 0x10) != 16 && (sides & 0x100) == 256 && (sides & 0x1000) != 4096) {
                int corners = cornerFlags;
                int topRight = corners & 0x100;
                // Both right corners: tall slice x W - C..W, y 0..S+C, then the strip x W -
                // (S+C)..W, y C..H - C over its lower part, then the bottom tall slice over the
                // strip's lower end.
                if (topRight == 256 && (corners & 0x1000) == 4096) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                    drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - cornerRadius);
                    drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                    return;
                }
                // Only the top-right is rounded: the slice, then a strip y C..H running to the
                // bottom.
                if (topRight == 256 && (corners & 0x1000) != 4096) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                    drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height);
                    return;
                }
                // Only the bottom-right is rounded: the slice is drawn first here, then the strip
                // y 0..H - C on top of it.
                if (topRight != 256 && (corners & 0x1000) == 4096) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                    drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - cornerRadius);
                    return;
                }
            } else if (left != 1 && (sides & 0x10) != 16 && (sides & 0x100) != 256 && (sides & 0x1000) == 4096) {
                int corners = cornerFlags;
                int bottomLeft = corners & 0x10;
                // Both bottom corners: flat piece x 0..S+C, y H - C..H, the strip x C..W - C with
                // its ramp fixed at y H - (S+C)..H, then the right flat piece. In the example the
                // strip spans y 70..100 and is shaded from 80.
                if (bottomLeft == 16 && (corners & 0x1000) == 4096) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                    drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                    drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                    return;
                }
                // Only the bottom-left is rounded: the left piece, then the strip x C..W.
                if (bottomLeft == 16 && (corners & 0x1000) != 4096) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                    drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width, height);
                    return;
                }
                // Only the bottom-right is rounded: the strip x 0..W - C, then the right piece.
                if (bottomLeft != 16 && (corners & 0x1000) == 4096) {
                    float[] edgeStops = getEdgeStops();
                    int[] edgeColors = getEdgeColors();
                    drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                    drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                    return;
                }
            } else {
                // Left and top: reads the top-left, bottom-left and top-right flags; bottom-right
                // lies on neither side and is not read. Seven branches cover every non-empty
                // combination of the three, and with none set the plain strips at the end of this
                // block are drawn.
                if (left == 1 && (sides & 0x10) == 16 && (sides & 0x100) != 256 && (sides & 0x1000) != 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    // All three flags: left strip y S+C..H - C, top strip x S+C..W - C, the S+C
                    // quarter at the top-left, the tall slice at the bottom of the left strip, and
                    // the flat piece at the right end of the top strip. In the example the left
                    // strip spans y 30..90 and the top strip x 30..190.
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius + shadowRadius, width - cornerRadius, cornerRadius + shadowRadius);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Only the top-left, drawn inline: left strip y S+C..H, the S+C quarter, and a
                    // top strip x S+C..W whose ramp runs from y S+C to 0. These are the pieces the
                    // six-argument drawLeftEdge, the three-argument drawTopEdge and the
                    // six-argument drawTopEdge would draw.
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, (shadowRadius + cornerRadius) * 2.0F), edgeStops, edgeColors);
                        drawGradientRect(0.0F, shadowRadius + cornerRadius, 0.0F, 0.0F, canvas, new RectF(shadowRadius + cornerRadius, 0.0F, width, shadowRadius + cornerRadius), edgeStops, edgeColors);
                        return;
                    }
                    // Only the bottom-left: left strip y S..H - C, top strip x S..W, the tall
                    // bottom slice, then the top-left S+C quarter in corner colours, drawn last
                    // over both strip ends.
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width, shadowRadius + cornerRadius);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    // Only the top-right: left strip y S..H to the bottom, top strip x S..W - C,
                    // the flat top-right piece, and the filled top-left quarter last.
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    // Top-left and top-right, inline: left strip y S+C..H, the S+C quarter, a top
                    // strip x S+C..W - C only S tall, and the tall top-right slice that
                    // drawRightEdgeTopWedge would give. The S-tall rectangle loses nothing: its
                    // ramp from y S+C reaches the shadow colour exactly at y S, since (S+C -
                    // S)/(S+C) equals the first edge stop.
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, (shadowRadius + cornerRadius) * 2.0F), edgeStops, edgeColors);
                        drawGradientRect(0.0F, shadowRadius + cornerRadius, 0.0F, 0.0F, canvas, new RectF(shadowRadius + cornerRadius, 0.0F, width - cornerRadius, shadowRadius), edgeStops, edgeColors);
                        drawCorner(width - cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, 270.0F, canvas, new RectF(width - cornerRadius * 2.0F, 0.0F, width, (shadowRadius + cornerRadius) * 2.0F), edgeStops, edgeColors);
                        return;
                    }
                    // Top-left and bottom-left, inline: left strip y S+C..H - C, the S-tall top
                    // strip x S+C..W, the S+C quarter, and the flat bottom-left piece that
                    // drawBottomEdgeLeftCorner draws.
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - cornerRadius), edgeStops, edgeColors);
                        drawGradientRect(0.0F, shadowRadius + cornerRadius, 0.0F, 0.0F, canvas, new RectF(shadowRadius + cornerRadius, 0.0F, width, shadowRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, shadowRadius + cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, (shadowRadius + cornerRadius) * 2.0F), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        return;
                    }
                    // Bottom-left and top-right: top strip x S..W - C, left strip y S..H - C, the
                    // tall bottom slice, the flat top-right piece, then the filled top-left
                    // quarter.
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    // No relevant flag: the plain-mode left-and-top drawing, with strips S deep,
                    // the two-colour ramp and an S disc at the origin.
                    drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, shadowRadius, shadowRadius, height), gradientStops, colors);
                    drawGradientRect(0.0F, shadowRadius, 0.0F, 0.0F, canvas, new RectF(shadowRadius, 0.0F, width, shadowRadius), gradientStops, colors);
                    drawCorner(shadowRadius, shadowRadius, shadowRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius * 2.0F, shadowRadius * 2.0F), gradientStops, colors);
                    return;
                }
                // Left and right: reads all four corner flags. Fifteen branches cover every
                // non-empty combination, and with none set the two calls at the end of this block
                // draw plain full-height strips. Right-side corner ovals take their left bound
                // from OneLineHelpers.cornerBoxStart, called with S, C, 2 and W.
                if (left == 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) != 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    // All four: left strip y C..H - C with flat pieces S+C wide and C tall at both
                    // ends; on the right, a piece centred at (W - (S+C), C) spanning y 0..C, the
                    // strip x W - (S+C)..W, y C..H - C, and a piece centred at (W - (S+C), H - C)
                    // spanning y H - C..H.
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), cornerRadius, shadowRadius + cornerRadius, 270.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), 0.0F, width, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), cornerRadius, width, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, shadowRadius + cornerRadius, 0.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), height - 2.0F * cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Only the top-left: left strip y C..H with the flat top-left piece, and on
                    // the right a full-height strip x W - S..W in corner colours, nearly solid at
                    // W - S and transparent at W.
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, 0.0F, width, height), cornerStops, cornerColors);
                        return;
                    }
                    // Only the bottom-left: left strip y 0..H - C with the flat bottom-left piece,
                    // plus the same corner-colour strip on the right.
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius + cornerRadius, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, 0.0F, width, height), cornerStops, cornerColors);
                        return;
                    }
                    // Both left corners: left strip y C..H - C with both flat pieces, plus the
                    // corner-colour strip on the right.
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, 0.0F, width, height), cornerStops, cornerColors);
                        return;
                    }
                    // All but the bottom-right: the full left set, the top-right piece, and a
                    // right strip y C..H running to the bottom.
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), cornerRadius, shadowRadius + cornerRadius, 270.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), 0.0F, width, 2.0F * cornerRadius), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // All but the top-right: the full left set, a right strip y 0..H - C, and the
                    // bottom-right piece.
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), 0.0F, width, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, shadowRadius + cornerRadius, 0.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), height - 2.0F * cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Only the bottom-right: a plain two-colour strip x 0..S on the left, then a
                    // right strip y 0..H - C ending in the bottom-right piece.
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                        drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height), gradientStops, colors);
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), 0.0F, width, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, shadowRadius + cornerRadius, 0.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), height - 2.0F * cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Only the top-right: the plain left strip, the top-right piece, and a right
                    // strip y C..H.
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                        drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height), gradientStops, colors);
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawCorner(width - (shadowRadius + cornerRadius), cornerRadius, shadowRadius + cornerRadius, 270.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), 0.0F, width, 2.0F * cornerRadius), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Both right corners: the plain left strip, then the right strip y C..H - C
                    // with pieces at both ends.
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                        drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height), gradientStops, colors);
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawCorner(width - (shadowRadius + cornerRadius), cornerRadius, shadowRadius + cornerRadius, 270.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), 0.0F, width, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), cornerRadius, width, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, shadowRadius + cornerRadius, 0.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), height - 2.0F * cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Top-left, top-right and bottom-right: left strip y C..H under its flat top
                    // piece, and the full right set.
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), cornerRadius, shadowRadius + cornerRadius, 270.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), 0.0F, width, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), cornerRadius, width, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, shadowRadius + cornerRadius, 0.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), height - 2.0F * cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Bottom-left, top-right and bottom-right: left strip y 0..H - C above its
                    // flat bottom piece, and the full right set.
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius + cornerRadius, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), cornerRadius, shadowRadius + cornerRadius, 270.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), 0.0F, width, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), cornerRadius, width, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, shadowRadius + cornerRadius, 0.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), height - 2.0F * cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Both bottom corners: each side strip runs y 0..H - C and ends in its bottom
                    // piece.
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius + cornerRadius, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), 0.0F, width, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, shadowRadius + cornerRadius, 0.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), height - 2.0F * cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Bottom-left and top-right: left strip y 0..H - C with its bottom piece; the
                    // right top piece with a strip y C..H.
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius + cornerRadius, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - cornerRadius, shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - cornerRadius * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), cornerRadius, shadowRadius + cornerRadius, 270.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), 0.0F, width, 2.0F * cornerRadius), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Both top corners: each side strip runs y C..H and starts under its top
                    // piece.
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), cornerRadius, shadowRadius + cornerRadius, 270.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), 0.0F, width, 2.0F * cornerRadius), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Top-left and bottom-right: left strip y C..H under its top piece; right
                    // strip y 0..H - C above its bottom piece.
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawGradientRect(width - (shadowRadius + cornerRadius), 0.0F, width, 0.0F, canvas, new RectF(width - (shadowRadius + cornerRadius), 0.0F, width, height - cornerRadius), edgeStops, edgeColors);
                        drawCorner(width - (shadowRadius + cornerRadius), height - cornerRadius, shadowRadius + cornerRadius, 0.0F, canvas, new RectF(android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, width), height - 2.0F * cornerRadius, width, height), edgeStops, edgeColors);
                        return;
                    }
                    // No corner flag: the plain-mode left-and-right strips, S wide and full
                    // height.
                    drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height), gradientStops, colors);
                    drawGradientRect(width - shadowRadius, 0.0F, width, 0.0F, canvas, new RectF(width - shadowRadius, 0.0F, width, height), gradientStops, colors);
                    return;
                }
                // Left and bottom: reads the top-left, bottom-left and bottom-right flags. Seven
                // branches cover every non-empty combination, and the plain left-and-bottom
                // drawing at the end of this block handles none set.
                if (left == 1 && (sides & 0x100) != 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    // All three: left strip y C..H - (S+C) under the flat top-left piece, bottom
                    // strip x S+C..W - C, the S+C quarter at the bottom-left, and a bottom-right
                    // piece centred at (W - C, H - (S+C)) whose oval top comes from cornerBoxStart
                    // called with H.
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius)), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawGradientRect(0.0F, height - (shadowRadius + cornerRadius), 0.0F, height, canvas, new RectF(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius), width - cornerRadius, height), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - (shadowRadius + cornerRadius) * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        drawCorner(width - cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 0.0F, canvas, new RectF(width - cornerRadius * 2.0F, android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, height), width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Only the top-left: left strip y C..H - S under its flat top piece, then, in
                    // corner colours, a bottom strip x S..W, y H - S..H and an S disc at the
                    // bottom-left.
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - shadowRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(shadowRadius, height - shadowRadius, width, height), cornerStops, cornerColors);
                        drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90.0F, canvas, new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), cornerStops, cornerColors);
                        return;
                    }
                    // Only the bottom-left: plain left strip y 0..H - (S+C) and plain bottom strip
                    // x S+C..W, then the S+C quarter in edge colours, drawn into the S+C square
                    // the two strips leave free.
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096) {
                        drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height - (shadowRadius + cornerRadius)), gradientStops, colors);
                        drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(shadowRadius + cornerRadius, height - shadowRadius, width, height), gradientStops, colors);
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawCorner(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - (shadowRadius + cornerRadius) * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        return;
                    }
                    // Only the bottom-right: plain left strip y 0..H - S, plain bottom strip x
                    // S..W - C, a plain S disc at the bottom-left, then the bottom-right piece
                    // centred at (W - C, H - (S+C)).
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096) {
                        drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height - shadowRadius), gradientStops, colors);
                        drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(shadowRadius, height - shadowRadius, width - cornerRadius, height), gradientStops, colors);
                        drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90.0F, canvas, new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), gradientStops, colors);
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawCorner(width - cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 0.0F, canvas, new RectF(width - cornerRadius * 2.0F, android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, height), width, height), edgeStops, edgeColors);
                        return;
                    }
                    // Top-left and bottom-right: left strip y C..H - S under its flat top piece, a
                    // corner-colour bottom strip x S..W - C with a corner-colour S disc at the
                    // bottom-left, and the bottom-right piece. getEdgeStops and getEdgeColors are
                    // called again for that last piece and return equal values.
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - shadowRadius), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(shadowRadius, height - shadowRadius, width - cornerRadius, height), cornerStops, cornerColors);
                        drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90.0F, canvas, new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), cornerStops, cornerColors);
                        float[] cornerEdgeStops = getEdgeStops();
                        int[] cornerEdgeColors = getEdgeColors();
                        drawCorner(width - cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 0.0F, canvas, new RectF(width - cornerRadius * 2.0F, android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, height), width, height), cornerEdgeStops, cornerEdgeColors);
                        return;
                    }
                    // Top-left and bottom-left: left strip y C..H - (S+C) under its flat top
                    // piece, bottom strip x S+C..W, and the S+C quarter at the bottom-left.
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius)), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, cornerRadius, shadowRadius + cornerRadius, 180.0F, canvas, new RectF(0.0F, 0.0F, (shadowRadius + cornerRadius) * 2.0F, cornerRadius * 2.0F), edgeStops, edgeColors);
                        drawGradientRect(0.0F, height - (shadowRadius + cornerRadius), 0.0F, height, canvas, new RectF(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius), width, height), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - (shadowRadius + cornerRadius) * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        return;
                    }
                    // Both bottom corners: left strip y 0..H - (S+C), bottom strip x S+C..W - C,
                    // the S+C quarter at the bottom-left, and the bottom-right piece.
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawGradientRect(shadowRadius + cornerRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius)), edgeStops, edgeColors);
                        drawGradientRect(0.0F, height - (shadowRadius + cornerRadius), 0.0F, height, canvas, new RectF(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius), width - cornerRadius, height), edgeStops, edgeColors);
                        drawCorner(shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 90.0F, canvas, new RectF(0.0F, height - (shadowRadius + cornerRadius) * 2.0F, (shadowRadius + cornerRadius) * 2.0F, height), edgeStops, edgeColors);
                        drawCorner(width - cornerRadius, height - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, 0.0F, canvas, new RectF(width - cornerRadius * 2.0F, android.support.v4.media.OneLineHelpers.cornerBoxStart(shadowRadius, cornerRadius, 2.0F, height), width, height), edgeStops, edgeColors);
                        return;
                    }
                    // No relevant flag: the plain-mode left-and-bottom drawing with an S disc at
                    // the bottom-left.
                    drawGradientRect(shadowRadius, 0.0F, 0.0F, 0.0F, canvas, new RectF(0.0F, 0.0F, shadowRadius, height - shadowRadius), gradientStops, colors);
                    drawGradientRect(0.0F, height - shadowRadius, 0.0F, height, canvas, new RectF(shadowRadius, height - shadowRadius, width, height), gradientStops, colors);
                    drawCorner(shadowRadius, height - shadowRadius, shadowRadius, 90.0F, canvas, new RectF(0.0F, height - shadowRadius * 2.0F, shadowRadius * 2.0F, height), gradientStops, colors);
                    return;
                }
                // Top and right: reads the top-left, top-right and bottom-right flags. Seven
                // branches cover every non-empty combination, and with none set nothing is drawn.
                if (left != 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) != 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    // All three: flat top-left piece, top strip x C..W - (S+C), the S+C quarter at
                    // the top-right, right strip y S+C..H - C, and the tall slice at the bottom of
                    // the right strip.
                    if (topLeft == 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, width, height - cornerRadius);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Top-left and top-right: as in the branch above without the bottom slice,
                    // with the right strip running y S+C..H.
                    if (topLeft == 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, width, height);
                        return;
                    }
                    // Top-left and bottom-right: flat top-left piece, top strip x C..W - S, right
                    // strip y S..H - C with its bottom slice, then a corner-colour S disc centred
                    // at (W - S, S) at the top-right.
                    if (topLeft == 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - (shadowRadius + cornerRadius), shadowRadius, width, height - cornerRadius);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        drawCorner(width - shadowRadius, shadowRadius, shadowRadius, 270.0F, canvas, new RectF(width - shadowRadius * 2.0F, 0.0F, width, shadowRadius * 2.0F), cornerStops, cornerColors);
                        return;
                    }
                    // Top-right and bottom-right: top strip x 0..W - (S+C), right strip y S+C..H -
                    // C, the bottom slice, then the S+C quarter at the top-right.
                    if (topLeft != 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, width, height - cornerRadius);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Only the top-left: flat top-left piece, top strip x C..W - S, right strip y
                    // S..H, and the corner-colour S disc at the top-right.
                    if (topLeft == 1 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - (cornerRadius + shadowRadius), shadowRadius, width, height);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        drawCorner(width - shadowRadius, shadowRadius, shadowRadius, 270.0F, canvas, new RectF(width - shadowRadius * 2.0F, 0.0F, width, shadowRadius * 2.0F), cornerStops, cornerColors);
                        return;
                    }
                    // Only the top-right: top strip x 0..W - (S+C), right strip y S+C..H, and the
                    // S+C quarter.
                    if (topLeft != 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius, width, height);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Only the bottom-right: top strip x 0..W - S, right strip y S..H - C, the
                    // bottom slice, and the corner-colour S disc at the top-right.
                    if (topLeft != 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - (shadowRadius + cornerRadius), shadowRadius, width, height - cornerRadius);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        drawCorner(width - shadowRadius, shadowRadius, shadowRadius, 270.0F, canvas, new RectF(width - shadowRadius * 2.0F, 0.0F, width, shadowRadius * 2.0F), cornerStops, cornerColors);
                        return;
                    }
                } else if (left != 1 && (sides & 0x100) != 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    // All four: top and bottom strips x C..W - C, with the bottom strip's
                    // rectangle at y H - S - C..H, and four flat corner pieces. In the example the
                    // strips span x 10..190 and each piece is 30 wide and 10 tall.
                    if (topLeft == 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - cornerRadius - shadowRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // All but the top-left: the top strip starts at x 0; three flat pieces.
                    if (topLeft != 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - cornerRadius, shadowRadius + cornerRadius);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - cornerRadius - shadowRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // All but the top-right: the top strip runs to x W; three flat pieces.
                    if (topLeft == 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width, shadowRadius + cornerRadius);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - cornerRadius - shadowRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // All but the bottom-right: the bottom strip runs to x W; three flat pieces.
                    if (topLeft == 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - cornerRadius - shadowRadius, width, height);
                        return;
                    }
                    // All but the bottom-left: the bottom strip starts at x 0; three flat pieces.
                    if (topLeft == 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - cornerRadius - shadowRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Both bottom corners: a full-width top strip, and the bottom strip x C..W - C
                    // with both bottom pieces.
                    if (topLeft != 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width, shadowRadius + cornerRadius);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - cornerRadius - shadowRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Top-right and bottom-left: top strip x 0..W - C with its right piece, bottom
                    // strip x C..W with its left piece.
                    if (topLeft != 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - cornerRadius, shadowRadius + cornerRadius);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - cornerRadius - shadowRadius, width, height);
                        return;
                    }
                    // Both right corners: top and bottom strips x 0..W - C with right pieces.
                    if (topLeft != 1 && (corners & 0x100) == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - cornerRadius, shadowRadius + cornerRadius);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - cornerRadius - shadowRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Both left corners: top and bottom strips x C..W with left pieces.
                    if (topLeft == 1 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width, shadowRadius + cornerRadius);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - cornerRadius - shadowRadius, width, height);
                        return;
                    }
                    // Top-left and bottom-right: top strip x C..W, bottom strip x 0..W - C, one
                    // piece at each.
                    if (topLeft == 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - cornerRadius - shadowRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Both top corners: top strip x C..W - C with both pieces, and a full-width
                    // bottom strip.
                    if (topLeft == 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - cornerRadius - shadowRadius, width, height);
                        return;
                    }
                    // Only the bottom-left: a full-width top strip, and the bottom strip x C..W
                    // with its left piece.
                    if (topLeft != 1 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width, shadowRadius + cornerRadius);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - cornerRadius - shadowRadius, width, height);
                        return;
                    }
                    // Only the bottom-right: a full-width top strip, and the bottom strip x 0..W -
                    // C with its right piece.
                    if (topLeft != 1 && (corners & 0x100) != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - cornerRadius - shadowRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Only the top-left: top strip x C..W with its left piece, and a full-width
                    // bottom strip.
                    if (topLeft == 1 && (corners & 0x100) != 256 && (corners & 0x1000) != 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - cornerRadius - shadowRadius, width, height);
                        return;
                    }
                    // Only the top-right: top strip x 0..W - C with its right piece, and a
                    // full-width bottom strip.
                    if (topLeft != 1 && (corners & 0x100) == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - cornerRadius, shadowRadius + cornerRadius);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - cornerRadius - shadowRadius, width, height);
                        return;
                    }
                } else if (left != 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                    int corners = cornerFlags;
                    int topRight = corners & 0x100;
                    // All three: tall top-right slice, right strip y C..H - (S+C), the S+C quarter
                    // at the bottom-right, bottom strip x C..W - (S+C), and the flat bottom-left
                    // piece.
                    if (topRight == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    // Only the top-right: the slice, right strip y C..H - S, bottom strip x 0..W -
                    // S clipped to y H - S..H, then the S+C bottom-right quarter in corner
                    // colours. The clip drops nothing visible, because the bottom ramp's shade
                    // starts at H - S.
                    if (topRight == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius, width - shadowRadius, height);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    // Only the bottom-right: right strip y 0..H - (S+C), the S+C quarter, and
                    // bottom strip x 0..W - (S+C).
                    if (topRight != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        return;
                    }
                    // Only the bottom-left: right strip y 0..H - S, bottom strip x C..W - S with
                    // the flat left piece, then the corner-colour S+C quarter at the bottom-right.
                    if (topRight != 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    // Both right corners: the slice, right strip y C..H - (S+C), the S+C
                    // bottom-right quarter, and bottom strip x 0..W - (S+C).
                    if (topRight == 256 && (corners & 0x1000) == 4096 && (corners & 0x10) != 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        return;
                    }
                    // Top-right and bottom-left: the slice, right strip y C..H - S, bottom strip x
                    // C..W - S with its left piece, and the corner-colour bottom-right quarter.
                    if (topRight == 256 && (corners & 0x1000) != 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    // Bottom-right and bottom-left: right strip y 0..H - (S+C), the S+C quarter,
                    // bottom strip x C..W - (S+C), and the flat left piece.
                    if (topRight != 256 && (corners & 0x1000) == 4096 && (corners & 0x10) == 16) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                } else if (left == 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) != 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - cornerRadius);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height);
                        float[] cornerStops = getGradientStops();
                        fillTopRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - cornerRadius);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - cornerRadius);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - cornerRadius);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius, height);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - cornerRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - cornerRadius);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - cornerRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - cornerRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        drawLeftEdgeBottomCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                } else if (left == 1 && (sides & 0x100) != 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius, width, height);
                        float[] cornerStops = getGradientStops();
                        fillBottomLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width, height);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width, height);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width, shadowRadius + cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width, height);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width, shadowRadius + cornerRadius);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                        float[] cornerStops = getGradientStops();
                        fillBottomLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width, height);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width, height);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width, shadowRadius + cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width, height);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - cornerRadius, shadowRadius + cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius, height);
                        drawTopEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                } else if (left == 1 && (sides & 0x100) == 256 && (sides & 0x10) != 16 && (sides & 0x1000) == 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius + shadowRadius, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, 0.0F, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, 0.0F, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - shadowRadius - cornerRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, 0.0F, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - shadowRadius);
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius + shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - shadowRadius - cornerRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - shadowRadius);
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, 0.0F, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - shadowRadius - cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, 0.0F, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - shadowRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, 0.0F, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - shadowRadius - cornerRadius);
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius + shadowRadius, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, 0.0F, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius + shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - shadowRadius);
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawLeftEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawLeftEdge(canvas, edgeColors, edgeStops, 0.0F, shadowRadius + cornerRadius, height - (shadowRadius + cornerRadius));
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius + shadowRadius, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        drawRightEdgeTopCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                } else if (left != 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius - cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius - cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - shadowRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius - cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius - cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        float[] cornerStops = getGradientStops();
                        fillTopRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, cornerRadius + shadowRadius, width, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, cornerRadius, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, 0.0F, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopEdge(canvas, edgeColors, edgeStops, 0.0F, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawBottomEdgeLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - cornerRadius - shadowRadius);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        return;
                    }
                } else if (left == 1 && (sides & 0x100) == 256 && (sides & 0x10) == 16 && (sides & 0x1000) == 4096) {
                    int corners = cornerFlags;
                    int topLeft = corners & 1;
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - (shadowRadius + cornerRadius), shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - cornerRadius - shadowRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius - cornerRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius - cornerRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - shadowRadius - cornerRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        fillTopRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomRightCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius - cornerRadius);
                        float[] cornerStops = getGradientStops();
                        int[] cornerColors = getCornerColors();
                        fillTopLeftCorner(canvas, cornerColors, cornerStops);
                        fillBottomLeftCorner(canvas, cornerColors, cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) != 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - cornerRadius - shadowRadius, height);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius, width, height - cornerRadius - shadowRadius);
                        float[] cornerStops = getGradientStops();
                        fillTopRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) == 16 && (corners & 0x1000) != 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomRightCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft == 1 && (corners & 0x10) != 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawTopLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, shadowRadius + cornerRadius, height - shadowRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius - cornerRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillBottomLeftCorner(canvas, getCornerColors(), cornerStops);
                        return;
                    }
                    if (topLeft != 1 && (corners & 0x10) == 16 && (corners & 0x1000) == 4096 && (corners & 0x100) == 256) {
                        float[] edgeStops = getEdgeStops();
                        int[] edgeColors = getEdgeColors();
                        drawBottomLeftCorner(canvas, edgeColors, edgeStops);
                        drawTopEdge(canvas, edgeColors, edgeStops, shadowRadius, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius);
                        drawLeftEdge(canvas, edgeColors, edgeStops, shadowRadius, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius);
                        drawBottomEdge(canvas, edgeColors, edgeStops, shadowRadius + cornerRadius, height - shadowRadius - cornerRadius, width - shadowRadius - cornerRadius, height);
                        drawRightEdge(canvas, edgeColors, edgeStops, width - shadowRadius - cornerRadius, shadowRadius + cornerRadius, width, height - shadowRadius - cornerRadius);
                        drawTopRightCorner(canvas, edgeColors, edgeStops);
                        drawBottomRightCorner(canvas, edgeColors, edgeStops);
                        float[] cornerStops = getGradientStops();
                        fillTopLeftCorner(canvas, getCornerColors(), cornerStops);
                    }
                }
            }
        }
    }
}
