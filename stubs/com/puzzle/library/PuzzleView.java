/*
 * Keeps one PuzzlePiece per layout area. Each area's unit corners are scaled to the view's width
 * and height, inset by piecePadding and rounded by pieceRadian. Each photo is scaled to cover its
 * piece's bounds, centred, mirrored and turned about that centre, then clipped to the rounded
 * path; empty pieces are filled grey. replace, rotate and both flips change only the selected
 * piece and do nothing while selectedIndex is -1. Touches are consumed only when a piece listener
 * is set; on release the last piece whose inset area holds the point becomes selected.
 */
package com.puzzle.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the small replacement for the collage library (not served): shows one piece per area
 * of its layout, each photo cropped into its area with the padding, corner radius, rotation and
 * flips. With a piece listener set, a tap selects the piece under it, or clears the selection
 * outside every piece (on the padding between them too), and tells the listener (null and -1 when cleared).
 */
public class PuzzleView extends View {

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int index);
    }

    public PuzzleLayout layout;
    public final List<PuzzlePiece> pieces = new ArrayList<>();
    public int selectedIndex = -1;
    public float piecePadding;
    public float pieceRadian;
    public OnPieceSelectedListener listener;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.LTGRAY);
        selectedPaint.setColor(0xFFFFC107);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(6);
    }

    /**
     * Starts one empty piece per area; addPieces puts the photos in.
     */
    public void setPuzzleLayout(PuzzleLayout layout) {
        this.layout = layout;
        pieces.clear();
        selectedIndex = -1;
        if (layout != null) {
            for (PointF[] area : layout.areas) {
                pieces.add(new PuzzlePiece(area));
            }
        }
        invalidate();
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Puts photo i in piece i, unturned and unmirrored; pieces beyond the photos stay empty.
     */
    public void addPieces(List<Bitmap> bitmaps) {
        for (int i = 0; i < pieces.size(); i++) {
            PuzzlePiece piece = pieces.get(i);
            piece.bitmap = i < bitmaps.size() ? bitmaps.get(i) : null;
            piece.rotation = 0;
            piece.flipHorizontal = false;
            piece.flipVertical = false;
        }
        invalidate();
    }

    public void replace(Bitmap bitmap) {
        if (selectedIndex >= 0) {
            pieces.get(selectedIndex).bitmap = bitmap;
            invalidate();
        }
    }

    public void rotate(float degrees) {
        if (selectedIndex >= 0) {
            pieces.get(selectedIndex).rotation += degrees;
            invalidate();
        }
    }

    public void flipHorizontally() {
        if (selectedIndex >= 0) {
            pieces.get(selectedIndex).flipHorizontal ^= true;
            invalidate();
        }
    }

    public void flipVertically() {
        if (selectedIndex >= 0) {
            pieces.get(selectedIndex).flipVertical ^= true;
            invalidate();
        }
    }

    public void clearSelection() {
        selectedIndex = -1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedIndex = -1;
            for (int i = 0; i < pieces.size(); i++) {
                if (contains(inset(toView(pieces.get(i).area), piecePadding), event.getX(), event.getY())) {
                    selectedIndex = i;
                }
            }
            invalidate();
            listener.onPieceSelected(selectedIndex < 0 ? null : pieces.get(selectedIndex), selectedIndex);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < pieces.size(); i++) {
            PuzzlePiece piece = pieces.get(i);
            PointF[] corners = inset(toView(piece.area), piecePadding);
            Path path = roundedPath(corners, pieceRadian);
            if (piece.bitmap == null) {
                canvas.drawPath(path, emptyPaint);
            } else {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                Bitmap bitmap = piece.bitmap;
                float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2, bounds.centerY() - bitmap.getHeight() * scale / 2);
                matrix.postScale(piece.flipHorizontal ? -1 : 1, piece.flipVertical ? -1 : 1, bounds.centerX(), bounds.centerY());
                matrix.postRotate(piece.rotation, bounds.centerX(), bounds.centerY());
                canvas.save();
                canvas.clipPath(path);
                canvas.drawBitmap(bitmap, matrix, bitmapPaint);
                canvas.restore();
            }
            if (i == selectedIndex) {
                canvas.drawPath(path, selectedPaint);
            }
        }
    }

    public PointF[] toView(PointF[] area) {
        PointF[] points = new PointF[area.length];
        for (int i = 0; i < area.length; i++) {
            points[i] = new PointF(area[i].x * getWidth(), area[i].y * getHeight());
        }
        return points;
    }

    /**
     * Moves every edge of the convex polygon inwards by distance; each corner is where two moved
     * edges meet.
     */
    public static PointF[] inset(PointF[] polygon, float distance) {
        int n = polygon.length;
        float twiceArea = 0;
        for (int i = 0; i < n; i++) {
            PointF p = polygon[i], q = polygon[(i + 1) % n];
            twiceArea += p.x * q.y - q.x * p.y;
        }
        float side = twiceArea >= 0 ? 1 : -1;
        PointF[] result = new PointF[n];
        for (int i = 0; i < n; i++) {
            PointF prev = polygon[(i + n - 1) % n], cur = polygon[i], next = polygon[(i + 1) % n];
            PointF d1 = unit(prev, cur), d2 = unit(cur, next);
            float p1x = prev.x - side * d1.y * distance, p1y = prev.y + side * d1.x * distance;
            float p2x = cur.x - side * d2.y * distance, p2y = cur.y + side * d2.x * distance;
            float cross = d1.x * d2.y - d1.y * d2.x;
            if (Math.abs(cross) < 1e-6f) {
                result[i] = new PointF(p2x, p2y);
            } else {
                float t = ((p2x - p1x) * d2.y - (p2y - p1y) * d2.x) / cross;
                result[i] = new PointF(p1x + d1.x * t, p1y + d1.y * t);
            }
        }
        return result;
    }

    /**
     * The polygon with each corner rounded off, by radius at most half of either edge beside it.
     */
    public static Path roundedPath(PointF[] polygon, float radius) {
        Path path = new Path();
        int n = polygon.length;
        for (int i = 0; i < n; i++) {
            PointF prev = polygon[(i + n - 1) % n], cur = polygon[i], next = polygon[(i + 1) % n];
            float r = Math.min(radius, Math.min(length(prev, cur), length(cur, next)) / 2);
            PointF toPrev = unit(cur, prev), toNext = unit(cur, next);
            float startX = cur.x + toPrev.x * r, startY = cur.y + toPrev.y * r;
            if (i == 0) {
                path.moveTo(startX, startY);
            } else {
                path.lineTo(startX, startY);
            }
            path.quadTo(cur.x, cur.y, cur.x + toNext.x * r, cur.y + toNext.y * r);
        }
        path.close();
        return path;
    }

    public static boolean contains(PointF[] polygon, float x, float y) {
        boolean inside = false;
        for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            if ((polygon[i].y > y) != (polygon[j].y > y)
                    && x < (polygon[j].x - polygon[i].x) * (y - polygon[i].y) / (polygon[j].y - polygon[i].y) + polygon[i].x) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static float length(PointF from, PointF to) {
        return (float) Math.hypot(to.x - from.x, to.y - from.y);
    }

    private static PointF unit(PointF from, PointF to) {
        float length = Math.max(length(from, to), 1e-6f);
        return new PointF((to.x - from.x) / length, (to.y - from.y) / length);
    }
}
