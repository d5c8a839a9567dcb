package com.sydalia.ui.file.imi;

import net.miStudy.fexplorer.BaseFileFragment;

/**
 * List of the phone's files (modes 3 and 5).
 */
public class FileListFragment extends BaseFileFragment {
}
