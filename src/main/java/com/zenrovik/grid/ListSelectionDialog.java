/*
 * Shows a single-selection list of the layout's components, each row with the same box icon, then
 * selects or deletes the one picked. The constructor fills the list from MainPanel.handle,
 * skipping the highlight panel. actionPerformed walks those components again the same way, so a
 * list index maps back to a component. Delete passes it to MainPanel.removeComp and Select to
 * MainPanel.setupComp.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class ListSelectionDialog extends ESDialog implements ActionListener {
	Dimension DIM = new Dimension(250,400);
	ImageIcon icon;
	String DELETE = "Delete";
	String SELECT = "Select";
	String CANCEL = "Cancel";
	static JList list;
	static DefaultListModel data;

	public ListSelectionDialog() {
		super(" Component list");
		icon = new ImageIcon(ESUtils.getESURL("box.gif"));
		jp.setLayout(new BorderLayout());
		JScrollPane jcp = null;
		list = new JList();
		list.setSelectedIndex(0);
		data = new DefaultListModel();
		Component[] c = MainPanel.handle.getComponents();
		String caption;
		int len = c.length;
		// With no components, the message is shown and the constructor returns early, so the list,
		// the buttons and finishOff below are never reached.
		if (len == 0) {
			new ESMsg("There are no components in the layout to list");
			return;
		}
		// The highlight panel is skipped so that each list row matches one real component, in
		// container order.
		for (int i = 0; i < len; i++) {
			if (c[i] instanceof MainPanel.HLightPanel)
				continue;
			caption = ((GBComp)c[i]).getCaption();
			data.addElement(caption);
		}
		list.setModel(data);
		jp.add(jcp = new JScrollPane(list));
		jcp.setPreferredSize(DIM);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
		list.setCellRenderer(new LRenderer(this));
		list.setSelectedIndex(0);
		JPanel jpbuts = new JPanel();
		jpbuts.setBorder(BorderFactory.createEtchedBorder());
		LibButton lb = null;
		jpbuts.add(lb = new LibButton(SELECT));
		lb.addActionListener(this);
		jpbuts.add(lb = new LibButton(DELETE));
		lb.addActionListener(this);
		jpbuts.add(lb = new LibButton(CANCEL));
		lb.addActionListener(this);
		jp.add(jpbuts,BorderLayout.SOUTH);
		finishOff();
	}

	public void finalCall() {
		closeDialog();
	}

	static class LRenderer extends DefaultListCellRenderer {
		private final ListSelectionDialog owner;
		LRenderer(ListSelectionDialog owner) {
			this.owner = owner;
		}
		public Component getListCellRendererComponent(JList list,
				Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			Component c = super.getListCellRendererComponent(
					list, value, index, isSelected, cellHasFocus);
			// Every row gets the owner's one icon; the text still comes from the default renderer.
			setIcon(owner.icon);
			return c;
		}
	}

	public void actionPerformed(ActionEvent e) {
		String label = e.getActionCommand();
		// The dialog closes first, whichever button was pressed.
		closeDialog();
		// This is a reference comparison: it matches only when the action command is the very
		// String object held in CANCEL.
		if (label == CANCEL)
			return;
		int index = list.getSelectedIndex();
		Component[] c = MainPanel.handle.getComponents();
		PanelComp chosen = null;
		int i = 0, len = c.length;
		// ctr counts only non-highlight components. With the highlight panel at index 0 and a
		// selected index of 1, ctr reaches 1 at c[2], so c[2] is chosen.
		int ctr = -1;
		for (i = 0; i < len; i++) {
			if (c[i] instanceof MainPanel.HLightPanel)
				continue;
			if (++ctr == index) {
				chosen = (PanelComp) c[i];
				break;
			}
		}
		if (label == DELETE) {
			EditMenu.undo.setEnabled(false);
			MainPanel.removeComp(chosen);
			ToolBar.changed = true;
		} else if (label == SELECT) {
			// If the pick is already the current component, only a message is shown and nothing is
			// set up again.
			if (OptionsPanel.currcomp == chosen) {
				new ESMsg("The component is already selected");
				return;
			}
			EditMenu.undo.setEnabled(false);
			MainPanel.setupComp(chosen);
		} 
	}
}
