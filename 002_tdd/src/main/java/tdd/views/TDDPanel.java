package tdd.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import tdd.TDDFramework;
import tdd.models.TestCaseRunInformation;
import tdd.models.TestContentViewContainer;
import tdd.models.TestRunnerInformation;

import util.Observer;

/**
 * The TDD tab: the testsuite tree, the view of the shown test and the state of every test case of
 * the last run. Models may change on other threads, so the views are updated on the Swing thread.
 */
public class TDDPanel extends JPanel {

	private static final long serialVersionUID = 6152283380924217637L;
	
	private final Color passedColor = new Color(0, 128, 0);
	
	private TDDFramework framework;
	
	private JTree tree;
	private JScrollPane testContentScrollPane;
	private JList<TestCaseRunInformation> testCaseRunInformationList;
	
	/**
	 * The node under the mouse when a drag started, null while no drag is possible.
	 */
	private AbstractTestsuiteTreeNode draggedNode;

	public TDDPanel(TDDFramework framework) {
		this.framework=framework;
		
		setLayout(new BorderLayout());
		{
			tree=new JTree(new TestsuiteTreeModel(framework.getTestsuiteContainer(), framework.getTestsuiteController(), framework.getTestRunner()));
			tree.addMouseListener(treeMouseListener);
			tree.addMouseMotionListener(treeMouseListener);
			JScrollPane treeScrollPane=new JScrollPane(tree);
			treeScrollPane.setPreferredSize(new Dimension(180, 400));
			
			testContentScrollPane=new JScrollPane();
			
			JSplitPane testsuiteSplitPane=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScrollPane, testContentScrollPane);
			testsuiteSplitPane.setContinuousLayout(true);
			
			testCaseRunInformationList=new JList<>();
			testCaseRunInformationList.setCellRenderer(testCaseRunInformationRenderer);
			JScrollPane testCaseRunInformationScrollPane=new JScrollPane(testCaseRunInformationList);
			testCaseRunInformationScrollPane.setPreferredSize(new Dimension(400, 100));
			
			JSplitPane splitPane=new JSplitPane(JSplitPane.VERTICAL_SPLIT, testsuiteSplitPane, testCaseRunInformationScrollPane);
			splitPane.setResizeWeight(1);
			splitPane.setContinuousLayout(true);
			add(splitPane, BorderLayout.CENTER);
		}
		
		framework.getTestContentViewContainer().addObserver(testContentViewContainerObserver);
		framework.getTestRunnerInformation().addObserver(testRunnerInformationObserver);
		
		testContentViewContainerObserver.update();
		testRunnerInformationObserver.update();
	}
	
	private AbstractTestsuiteTreeNode getNodeAt(int x, int y) {
		TreePath path=tree.getPathForLocation(x, y);
		return path==null ? null : (AbstractTestsuiteTreeNode) path.getLastPathComponent();
	}
	
	/**
	 * A test or a testsuite other than the root is moved when it is dropped onto a testsuite that
	 * is neither its own one nor itself or one of its subsuites, and that has no test (or
	 * testsuite) of its name yet.
	 */
	private void drop(AbstractTestsuiteTreeNode node, AbstractTestsuiteTreeNode target) {
		if (!(target instanceof TestsuiteTreeNode) || target==node.getParent() || Arrays.asList(target.getPath()).contains(node))
			return;
		
		TestsuiteTreeNode destination=(TestsuiteTreeNode) target;
		if (node instanceof TestTreeNode) {
			if (!destination.getTestsuite().existsTest(((TestTreeNode) node).getTest().getName()))
				framework.getTestsuiteController().moveTest(destination.getTestsuite(), ((TestTreeNode) node).getTest());
		} else if (!destination.getTestsuite().existsTestsuite(((TestsuiteTreeNode) node).getTestsuite().getName()))
			framework.getTestsuiteController().moveTestsuite(destination.getTestsuite(), ((TestsuiteTreeNode) node).getTestsuite());
	}
	
	/**
	 * Popup on the popup trigger and a simple drag and drop with the left mouse button.
	 */
	private final MouseAdapter treeMouseListener=new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			draggedNode=null;
			if (!handlePopup(e) && SwingUtilities.isLeftMouseButton(e))
				draggedNode=getNodeAt(e.getX(), e.getY());
		}
		
		@Override
		public void mouseDragged(MouseEvent e) {
			if (draggedNode!=null)
				tree.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		}
		
		@Override
		public void mouseReleased(MouseEvent e) {
			tree.setCursor(Cursor.getDefaultCursor());
			AbstractTestsuiteTreeNode target=getNodeAt(e.getX(), e.getY());
			if (!handlePopup(e) && draggedNode!=null && target!=null && target!=draggedNode)
				drop(draggedNode, target);
			draggedNode=null;
		}
		
		/**
		 * The popup trigger comes with the press on some systems and with the release on others.
		 */
		private boolean handlePopup(MouseEvent e) {
			if (!e.isPopupTrigger())
				return false;
			
			TreePath path=tree.getPathForLocation(e.getX(), e.getY());
			if (path!=null && path.getLastPathComponent() instanceof AbstractTestsuitePopupTreeNode) {
				tree.setSelectionPath(path);
				((AbstractTestsuitePopupTreeNode) path.getLastPathComponent()).handlePopup(tree, e.getX(), e.getY());
			}
			return true;
		}
	};
	
	private final Observer testContentViewContainerObserver=new Observer() {
		@Override
		public void update() {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					TestContentViewContainer container=framework.getTestContentViewContainer();
					testContentScrollPane.setViewportView(container.getTestContentView());
				}
			});
		}
	};
	
	/**
	 * The entries are read on the notifying thread, which is the one that changes the list.
	 */
	private final Observer testRunnerInformationObserver=new Observer() {
		@Override
		public void update() {
			TestRunnerInformation information=framework.getTestRunnerInformation();
			final TestCaseRunInformation[] informations=information.getTestCaseRunInformations();
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					testCaseRunInformationList.setListData(informations);
				}
			});
		}
	};
	
	/**
	 * Shows "test.testCase: state", where the state is running, passed, or the text of the error.
	 */
	private final DefaultListCellRenderer testCaseRunInformationRenderer=new DefaultListCellRenderer() {
		private static final long serialVersionUID = -2936035786398712113L;

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			TestCaseRunInformation information=(TestCaseRunInformation) value;
			String state;
			Color color;
			if (information.isRunning()) {
				state="läuft";
				color=Color.BLUE;
			} else if (information.getError()!=null) {
				// A label shows one line, so the message's line breaks become spaces.
				state=information.getError().getMessage().replace('\n', ' ');
				color=Color.RED;
			} else {
				state="bestanden";
				color=passedColor;
			}
			super.getListCellRendererComponent(list, information.getTest()+"."+information.getTestCase()+": "+state, index, isSelected, cellHasFocus);
			setForeground(color);
			return this;
		}
	};
}
