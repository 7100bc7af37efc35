package com.melvomex.qdepth.server.internal.view;

import com.melvomex.dashboard.utils.internal.base.DashboardInput;
import com.melvomex.dashboard.utils.internal.preferences.qdepth.PreferenceManagerQDepthServer;
import com.melvomex.qdepth.server.internal.base.QDepthActivator;
import com.melvomex.qdepth.server.internal.base.QDepthString;
import com.melvomex.utils.internal.wmq.object.GssQueueManager;
import com.ibm.mq.MQException;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;

/**
 * The depth of the window's queue, read again at the refresh rate and shown as a graph, a dial, a
 * meter or numbers
 */
public class QDepthView extends ViewPart {

	/**
	 * The forms, in the order of the preference page's combo
	 */
	private static final int GRAPH = 0, DIAL = 1, METER = 2, NUMBERS = 3;
	/**
	 * The queue manager and queue
	 */
	private DashboardInput input = null;
	/**
	 * The depth, or the error
	 */
	private Label valueLabel = null;
	/**
	 * The graph, dial or meter
	 */
	private Canvas canvas = null;
	/**
	 * The ends of the scale
	 */
	private Label scaleLabel = null;
	/**
	 * The depths read since the window opened
	 */
	private final ArrayList<Integer> depths = new ArrayList<Integer>();
	/**
	 * The scale
	 */
	private int scaleMinimum = 0;
	/**
	 * The scale changes only on a successful read, so after a failure the last scale is kept.
	 */
	private int scaleMaximum = 0;
	/**
	 * Whether the last inquiry failed
	 */
	private boolean failed = false;
	/**
	 * Reads the depth, then runs again after the refresh rate
	 */
	private final Runnable refresher = this::refresh;

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// A null input passes the cast, and refresh then reports that no queue manager was found.
		input = (DashboardInput) getSite().getPage().getInput();
		parent.setLayout(new GridLayout());
		valueLabel = new Label(parent, SWT.CENTER | SWT.WRAP);
		valueLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		canvas = new Canvas(parent, SWT.DOUBLE_BUFFERED);
		canvas.setLayoutData(new GridData(GridData.FILL_BOTH));
		canvas.addPaintListener(e -> paint(e.gc));
		scaleLabel = new Label(parent, SWT.CENTER | SWT.WRAP);
		scaleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The first read is made at once, and after that each refresh schedules the next one.
		refresh();
	}

	/*
	 * Read the depth and show it
	 */
	private void refresh() {
		PreferenceManagerQDepthServer prefs = QDepthActivator.getPreferenceManager();
		GssQueueManager qm = input == null ? null : input.getGssQueueManager();
		String error = null;
		if (qm == null) {
			error = QDepthString.getMessage(QDepthString.ERROR_FINDING_QM, input == null ? "" : input.getQueueName());
		}
		else if (!qm.isConnected()) {
			error = QDepthString.getMessage(QDepthString.QM_NOT_CONNECTED, qm.getDisplayName());
		}
		else {
			try {
				int depth = qm.getCurrentDepth(input.getQueueName());
				// The range preferences are read on every refresh. In automatic mode, if the
				// maximum-depth inquiry throws, the depth just read is not recorded.
				scaleMinimum = prefs.isRangeAutomatic() ? 0 : prefs.getRangeMinimum();
				scaleMaximum = prefs.isRangeAutomatic() ? qm.getMaximumDepth(input.getQueueName()) : prefs.getRangeMaximum();
				// Depths are only ever added while the view is open, and the list is never
				// trimmed.
				depths.add(depth);
			}
			catch (MQException e) {
				error = QDepthString.getMessage(QDepthString.ERROR_CONNECTING_QM,
						new String[] {input.getQueueName(), String.valueOf(e.getReason())});
			}
		}
		// When this flag is set, paint draws nothing, but the depths read earlier are kept.
		failed = error != null;
		if (failed) {
			valueLabel.setText(error);
			scaleLabel.setText("");
		}
		else {
			boolean numbers = prefs.getShowMeterAs() == NUMBERS;
			// This branch means this refresh added a depth, so the list is not empty.
			valueLabel.setText(prefs.isShowValue() || numbers ? String.valueOf(depths.get(depths.size() - 1)) : "");
			scaleLabel.setText(numbers ? "" : scaleMinimum + " - " + scaleMaximum);
		}
		// The layout is redone so the labels' height follows the new text, which can wrap.
		valueLabel.getParent().layout();
		canvas.redraw();
		// The next read is scheduled after every read, failed or not, so a failing view keeps
		// retrying until dispose cancels it.
		canvas.getDisplay().timerExec(prefs.getRefreshRate(), refresher);
	}

	/*
	 * Draw the depth in the form the preferences name
	 */
	private void paint(GC gc) {
		if (failed || depths.isEmpty()) {
			return;
		}
		PreferenceManagerQDepthServer prefs = QDepthActivator.getPreferenceManager();
		Rectangle area = canvas.getClientArea();
		int depth = depths.get(depths.size() - 1);
		// The lowest and highest depths cover every read since the window opened, not only the
		// points on the graph.
		int lowest = Collections.min(depths);
		int highest = Collections.max(depths);
		boolean markers = prefs.isShowMinMaxMarkers();
		// The background colour is used only by the meter's fillRectangle, while lines use the
		// foreground.
		gc.setBackground(canvas.getDisplay().getSystemColor(SWT.COLOR_DARK_GREEN));
		switch (prefs.getShowMeterAs()) {
		case GRAPH:
			// The newest depths, one a pixel, the last at the right
			int points = Math.min(depths.size(), area.width);
			// For example, with 500 depths on a canvas 200 pixels wide, depths 300 to 499 are
			// drawn at x 0 to 199.
			int[] line = new int[points * 2];
			for (int i = 0; i < points; i++) {
				line[2 * i] = area.width - points + i;
				line[2 * i + 1] = y(depths.get(depths.size() - points + i), area);
			}
			gc.drawPolyline(line);
			break;
		case DIAL:
			// The half circle sits on the bottom edge, and its radius fits half the width and the
			// full height, less one pixel.
			int radius = Math.min(area.width / 2, area.height) - 1;
			int cx = area.width / 2;
			int cy = area.height - 1;
			gc.drawArc(cx - radius, cy - radius, 2 * radius, 2 * radius, 0, 180);
			needle(gc, depth, cx, cy, radius);
			if (markers) {
				gc.setForeground(canvas.getDisplay().getSystemColor(SWT.COLOR_RED));
				needle(gc, lowest, cx, cy, radius);
				needle(gc, highest, cx, cy, radius);
			}
			// This returns so the horizontal marker lines below are not drawn across the dial.
			return;
		case METER:
			// The bar is half the width, centred, and rises from the bottom edge up to the depth's
			// row.
			gc.fillRectangle(area.width / 4, y(depth, area), area.width / 2, area.height - y(depth, area));
			break;
		case NUMBERS:
			if (markers) {
				// The value label shows the depth, and the canvas holds only the lowest and
				// highest when markers are on.
				gc.drawText(lowest + " - " + highest, 0, 0, true);
			}
			return;
		}
		// Only the graph and the meter reach this point.
		if (markers) {
			gc.setForeground(canvas.getDisplay().getSystemColor(SWT.COLOR_RED));
			gc.drawLine(0, y(lowest, area), area.width, y(lowest, area));
			gc.drawLine(0, y(highest, area), area.width, y(highest, area));
		}
	}

	/*
	 * The share of the scale that a depth reaches, from 0 to 1
	 */
	private double fraction(int depth) {
		// Taking the maximum with 1 keeps an empty or inverted range from dividing by zero, and
		// the result is clamped. For example, on a scale of 0 to 5000, a depth of 1250 gives 0.25
		// and a depth of 6000 gives 1.
		double share = (double) (depth - scaleMinimum) / Math.max(scaleMaximum - scaleMinimum, 1);
		return Math.max(0, Math.min(1, share));
	}

	/*
	 * The height of a depth on the canvas
	 */
	private int y(int depth, Rectangle area) {
		// Row 0 is the top of the canvas. For example, with a height of 101, a share of 0.25 gives
		// row 75.
		return (int) Math.round((area.height - 1) * (1 - fraction(depth)));
	}

	/*
	 * A line from the centre of the dial to a depth
	 */
	private void needle(GC gc, int depth, int cx, int cy, int radius) {
		// An empty queue points left (angle pi) and a full scale points right (angle 0). The y
		// offset is subtracted because rows grow downwards.
		double angle = Math.PI * (1 - fraction(depth));
		gc.drawLine(cx, cy, cx + (int) (radius * Math.cos(angle)), cy - (int) (radius * Math.sin(angle)));
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus() {
		canvas.setFocus();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	@Override
	public void dispose() {
		// A delay of -1 cancels the pending refresh, so it cannot run against disposed widgets.
		Display.getCurrent().timerExec(-1, refresher);
		super.dispose();
	}
}
