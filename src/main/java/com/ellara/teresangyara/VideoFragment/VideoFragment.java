package com.ellara.teresangyara.VideoFragment;

import androidx.fragment.app.Fragment;

/**
 * The "Video" tab: an empty fragment.
 */
public class VideoFragment extends Fragment {
    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public VideoFragment() {
    }
}
