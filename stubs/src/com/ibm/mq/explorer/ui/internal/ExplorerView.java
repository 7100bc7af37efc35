package com.ibm.mq.explorer.ui.internal;

import com.ibm.mq.MQQueueManager;
import com.ibm.mq.explorer.ui.extensions.ExplorerNotifyEvent;
import com.ibm.mq.explorer.ui.extensions.IExplorerNotify;
import com.ibm.mq.explorer.ui.extensions.MQExtObject;
import com.ibm.mq.explorer.ui.extensions.MQQmgrExtObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.ViewPart;

/**
 * Part of the stand-in MQ explorer host: the queue managers of the queues file with their queues.
 * A queue manager's context menu stops, removes, deletes or hides it; the view menu enables and
 * disables each registered plug-in. Plug-ins add their actions to the context menu.
 */
public class ExplorerView extends ViewPart {

	public static final String ID = "com.ibm.mq.explorer.ui.view";

	/**
	 * The queue managers shown, each with its queues
	 */
	private final Map<MQQmgrExtObject, List<MQExtObject>> queueManagers = new LinkedHashMap<MQQmgrExtObject, List<MQExtObject>>();

	private TreeViewer viewer = null;

	@Override
	public void createPartControl(Composite parent) {
		Map<String, MQQmgrExtObject> byName = new LinkedHashMap<String, MQQmgrExtObject>();
		try {
			for (String[] queue : MQQueueManager.readQueues()) {
				MQQmgrExtObject qmgr = byName.computeIfAbsent(queue[0], name -> new MQQmgrExtObject(name, new MQQueueManager(name)));
				queueManagers.computeIfAbsent(qmgr, q -> new ArrayList<MQExtObject>()).add(new MQExtObject(queue[1], qmgr));
			}
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		viewer = new TreeViewer(parent);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return queueManagers.keySet().toArray();
			}
			public Object[] getChildren(Object element) {
				return queueManagers.get(element).toArray();
			}
			public Object getParent(Object element) {
				return ((MQExtObject) element).getParent();
			}
			public boolean hasChildren(Object element) {
				return queueManagers.containsKey(element);
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return ((MQExtObject) element).getName();
			}
		});
		viewer.setInput(queueManagers);
		viewer.expandAll();
		getSite().setSelectionProvider(viewer);

		MenuManager menu = new MenuManager();
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(manager -> {
			Object selected = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
			if (selected instanceof MQQmgrExtObject) {
				MQQmgrExtObject qmgr = (MQQmgrExtObject) selected;
				manager.add(queueManagerAction("Stop", qmgr, IExplorerNotify::queueManagerStopped));
				manager.add(queueManagerAction("Remove", qmgr, IExplorerNotify::queueManagerRemoved));
				manager.add(queueManagerAction("Delete", qmgr, IExplorerNotify::queueManagerDeleted));
				manager.add(queueManagerAction("Hide", qmgr, IExplorerNotify::queueManagerHidden));
			}
			manager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		});
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		getSite().registerContextMenu(menu, viewer);

		for (final String id : ExplorerAdvisor.plugins.keySet()) {
			Action plugin = new Action(id, IAction.AS_CHECK_BOX) {
				public void run() {
					ExplorerNotifyEvent event = new ExplorerNotifyEvent(id, null);
					ExplorerAdvisor.notifyPlugins(isChecked() ? n -> n.pluginEnabled(event) : n -> n.pluginDisabled(event));
				}
			};
			plugin.setChecked(true);
			getViewSite().getActionBars().getMenuManager().add(plugin);
		}
	}

	/*
	 * An action on a queue manager: Stop leaves it disconnected, the others drop it from the tree
	 */
	private Action queueManagerAction(final String text, final MQQmgrExtObject qmgr,
			final BiConsumer<IExplorerNotify, ExplorerNotifyEvent> call) {
		return new Action(text) {
			public void run() {
				if (text.equals("Stop")) {
					qmgr.stopped();
				}
				else {
					queueManagers.remove(qmgr);
					viewer.refresh();
				}
				ExplorerNotifyEvent event = new ExplorerNotifyEvent(null, qmgr);
				ExplorerAdvisor.notifyPlugins(n -> call.accept(n, event));
			}
		};
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
