// Stand-in for the base of the notification consumer implementations: keeps what it receives
// and, with gui, lists it in a window.
package org.ow2.petals.notifier;

import com.sellefen.wsstar.basenotification.datatypes.api.abstraction.Notify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class Notifier {

	private final List<Notify> notifications = new CopyOnWriteArrayList<Notify>();
	private final DefaultListModel<String> window;

	public Notifier(String title, boolean gui) {
		window = gui ? new DefaultListModel<String>() : null;
		if (gui) {
			SwingUtilities.invokeLater(() -> {
				JFrame frame = new JFrame(title);
				frame.add(new JScrollPane(new JList<String>(window)));
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				frame.setSize(640, 240);
				frame.setVisible(true);
			});
		}
	}

	public List<Notify> getNotifications() {
		return notifications;
	}

	public void receive(Notify notify) {
		notifications.add(notify);
		if (window != null) {
			SwingUtilities.invokeLater(() -> window.addElement(notify.toString()));
		}
	}
}
