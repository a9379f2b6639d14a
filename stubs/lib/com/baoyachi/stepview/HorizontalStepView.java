package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HorizontalStepView (com.github.baoyachi:StepView), which no registry here serves:
 * draws the steps as icons spread evenly along a horizontal line. A done step shows the complete
 * icon, the current step the attention icon, a step not started the default icon; the line up to
 * the current step has the completed colour and the rest the uncompleted colour.
 */
public class HorizontalStepView extends View {
    private List<StepBean> steps = new ArrayList<>();
    private int textSize = 14;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.WHITE;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> stepsBeanList) {
        steps = stepsBeanList;
        invalidate();
        return this;
    }

    /**
     * Size in sp of the step names; the steps here carry no names, so nothing is drawn with it.
     */
    public HorizontalStepView setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        if (count == 0) return;
        float cellWidth = (float) getWidth() / count;
        float centerY = getHeight() / 2f;
        for (int i = 0; i + 1 < count; i++) {
            // The segment leading into a done or current step is completed.
            linePaint.setColor(steps.get(i + 1).getState() >= 0 ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(cellWidth * (i + 0.5f), centerY, cellWidth * (i + 1.5f), centerY, linePaint);
        }
        for (int i = 0; i < count; i++) {
            int state = steps.get(i).getState();
            Drawable icon = state == 1 ? completeIcon : state == 0 ? attentionIcon : defaultIcon;
            if (icon == null) continue;
            int halfW = icon.getIntrinsicWidth() / 2;
            int halfH = icon.getIntrinsicHeight() / 2;
            int centerX = (int) (cellWidth * (i + 0.5f));
            icon.setBounds(centerX - halfW, (int) centerY - halfH, centerX + halfW, (int) centerY + halfH);
            icon.draw(canvas);
        }
    }
}
