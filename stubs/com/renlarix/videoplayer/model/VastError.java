// Stand-in for the Renlarix ad SDK (video player): a VAST error (type only).
package com.renlarix.videoplayer.model;

public class VastError {
}
