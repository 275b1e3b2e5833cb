/*
 * Moves commands and data between the phone and a wrist device over Bluetooth LE. Outgoing
 * commands are split into packetBytes-sized chunks on cmdQueue, and a background loop writes them
 * every 20 ms, on the alternate write characteristic holding back after a command until the device
 * answers or 3 s pass. A second loop drains protoQueue every 80 ms to the proto characteristics.
 * Incoming notifications enter through onCharacteristicChanged and follow one of three routes:
 * main and alternate frames are reassembled in rxBuffer and dispatched by command code, proto
 * frames become hex strings for the onProto* handlers, and theme frames drive the dial transfer
 * through Handler-based timers. Many public fields are shared by both loops, the binder callback
 * thread and the main-thread handlers, and nothing is sent until setConnected(true) and
 * setProtoEnabled(true) have both been called.
 */
package com.melrenia.zhbraceletsdk.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.device.callback.DeviceDataCallbackAdapter;
import app.device.callback.SyncCallback;

import app.wear.protocol.BasicCmdBuilder;
import app.wear.protocol.CmdCodec;
import app.wear.protocol.PayloadBuilder;
import app.wear.protocol.WearPacketParser;

import com.melrenia.zhbraceletsdk.bean.AlarmInfo;
import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.DrinkInfo;
import com.melrenia.zhbraceletsdk.bean.GpsInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.MusicInfo;
import com.melrenia.zhbraceletsdk.bean.ScreensaverInfo;
import com.melrenia.zhbraceletsdk.bean.SitInfo;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.SwitchInfo;
import com.melrenia.zhbraceletsdk.bean.UserCalibration;
import com.melrenia.zhbraceletsdk.bean.UserInfo;
import com.melrenia.zhbraceletsdk.bean.WeatherInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * BLE communication layer for the watch.
 *
 * <p>Commands are split into packets and queued; a background loop writes them to the
 * write characteristic. Incoming frames on the notify characteristics are reassembled in
 * {@link #rxBuffer} and dispatched by their command code. Theme (dial) uploads are sent
 * block by block over the proto characteristics, with timers driving retransmission.</p>
 **/
public class BraceletBleManager
{
    /**
     * Static, so shared by every instance. handleDeviceBasicInfo overwrites it with the reported
     * MTU minus 3, with a floor of 20. Splitting in queueCmd and sendSpecialCmd reads packetBytes,
     * not this field.
     */
    public static int packetSize = 20;
    /**
     * Static selector for the command loop's write path. MAIN_WRITE_CHAR writes each packet at
     * once, ALT_WRITE_CHAR adds packet counting and answer waiting, and with any other value a
     * dequeued packet is removed without being written.
     */
    public static UUID writeCharUuid = BleUuids.MAIN_WRITE_CHAR;

    /**
     * Intent extra key under which broadcastUpdate stores the hex text of a characteristic value,
     * which it then reads straight back.
     */
    public static final String EXTRA_DATA_KEY = BraceletBleManager.class.getPackage() + "bluetooth.EXTRA_DATA";
    /**
     * The four actions match PROTO_CMD_CHAR, PROTO_DATA_CHAR, PROTO_DATA2_CHAR and PROTO_FILE_CHAR
     * in onCharacteristicChanged. In this class they only pick the handler inside broadcastUpdate,
     * which builds the intent but does not broadcast it.
     */
    public static final String ACTION_DATA_AVAILABLE = BraceletBleManager.class.getPackage().getName() + "com.example.protobuf.bluetooth.ACTION_DATA_AVAILABLE";
    public static final String ACTION_DATA_AVAILABLE2 = BraceletBleManager.class.getPackage().getName() + "com.example.protobuf.bluetooth.ACTION_DATA_AVAILABLE2";
    public static final String ACTION_DATA_AVAILABLE3 = BraceletBleManager.class.getPackage().getName() + "com.example.protobuf.bluetooth.ACTION_DATA_AVAILABLE3";
    public static final String ACTION_DATA_AVAILABLE4 = BraceletBleManager.class.getPackage().getName() + "com.example.protobuf.bluetooth.ACTION_DATA_AVAILABLE4";

    // SN lists used by the theme retransmission
    public ArrayList<Integer> reportedSnList;
    /**
     * SNs of the current reissue round, walked in order by reissueNext through replacementIndex.
     * analysisThemeSn makes it the same list object as reportedSnList, and checkReissueSecond
     * swaps in a copy of replacementSnList2 for a second round.
     */
    public ArrayList<Integer> replacementSnList;
    /**
     * SNs the device has not yet confirmed. Case 24 of handleThemeData removes each confirmed SN,
     * and an empty list leads to block verification. analysisThemeSn must have created it before a
     * confirmation or a reissue check arrives, because both dereference it.
     */
    public ArrayList<Integer> replacementSnList2;

    /**
     * Needed before anything is sent. queueCmd returns without queueing while it is null, and the
     * write helpers return quietly.
     */
    public BluetoothGatt gatt;
    /**
     * Optional. handleHeart uses each non-zero calibration value and falls back to 70 / 120 / 70
     * for the rest.
     */
    public UserCalibration userCalibration;
    /**
     * Set by setUserInfo. handleMotion reads height and weight from it and falls back to 170 and
     * 65 when a value is 0 or the object is null.
     */
    public UserInfo userInfo;
    /**
     * Packet counters for proto reassembly, shared by onProtoCmdData and onProtoData2. Each header
     * frame overwrites totalPacketCount, and each data frame overwrites packetIndex.
     */
    public int packetIndex;
    public int totalPacketCount;
    /**
     * Receives upload progress, completion and timeout. startThemeUpload assigns it before any of
     * its early returns, so a failed start leaves it set with no event delivered.
     */
    public SyncCallback themeCallback;
    /**
     * The PROTO_FILE_CHAR characteristic found by startThemeUpload. writeCharacteristicProto4
     * writes to it directly, so that method depends on a successful startThemeUpload.
     */
    public BluetoothGattCharacteristic themeCharacteristic;
    /**
     * Created lazily by sendNextBlock. uploadThemeFail and checkUploadProgress use it without a
     * null check, so they rely on at least one sendNextBlock having run.
     */
    public Handler reissueTimeoutHandler;

    public final String tag = BraceletBleManager.class.getSimpleName();

    // Reassembly / framing state
    public byte[] rxBuffer = new byte[400];
    public byte[] prevBuffer = new byte[400];
    public int rxState = 0; //0=wait for header 1=receive body
    /**
     * Next write offset in rxBuffer while a frame spans several chunks.
     */
    public int rxPos = 0;
    /**
     * Bytes still missing from the current frame: the length field plus 8, minus what has arrived.
     * It can go negative when a chunk carries more than the frame needs.
     */
    public int rxRemaining = 0;
    /**
     * Set by receiveRxChunk when a frame is whole. onCharacteristicChanged clears it before
     * dispatching, so each frame is dispatched once.
     */
    public boolean rxComplete = false;

    /**
     * Both threads are started only by the Context constructor. release interrupts cmdThread,
     * while protoThread ends on its own within one 80 ms sleep once running is false.
     */
    public Thread cmdThread = null;
    public Thread protoThread = null;
    /**
     * Gate for both loops. While false, packets stay queued and no connection check or reset
     * happens.
     */
    public boolean protoEnabled = false;
    /**
     * Cleared by release. Each loop tests it once per pass, and an interrupt during the sleep is
     * caught, after which the loop condition ends the thread.
     */
    public boolean running = true;
    /**
     * When true, the MTU from the basic-info reply also becomes packetBytes, which changes how
     * later commands are chunked.
     */
    public boolean deviceInfoRequested = false;
    /**
     * Taken from flag bit 0 of the basic-info reply. On the alternate path it makes the loop wait
     * for an answer after every packet of a command that needs one, not only after the last
     * packet.
     */
    public boolean singlePacketReply = false;

    /**
     * Packets in send order. The loop treats a packet as the first of a command only when
     * expectedPackets and sentPacketCount are both 0.
     */
    public List<byte[]> cmdQueue = new ArrayList<>();
    /**
     * Chunk size for queueCmd and sendSpecialCmd, and the divisor in the loop's packet-count
     * calculation. It stays 20 until a basic-info reply arrives with deviceInfoRequested set.
     */
    public int packetBytes = 20;
    public boolean keyAnswerPending = false; // waiting for the device's answer key
    /**
     * Time the current answer wait began. The loop gives up waiting 3000 ms after this.
     */
    public long lastAckTime = 0L;
    /**
     * Per-command counters used by the alternate write path. resetRxState clears them after the
     * last packet of a command, on disconnect and on errors.
     */
    public int expectedPackets = 0;
    public int sentPacketCount = 0;
    public boolean awaitAnswer = false;

    /**
     * Command loop. It removes at most one packet per 20 ms pass and sends nothing while an answer
     * is pending.
     */
    public Runnable cmdRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            while (running)
            {
                try
                {
                    // This sleep paces the writes, so a three-packet command takes at least about
                    // 60 ms to leave the queue.
                    Thread.sleep(20L);
                    if (protoEnabled)
                    {
                        boolean isConnected = isConnected();
                        int size = cmdQueue.size();
                        if (isConnected)
                        {
                            // While an answer is pending the queue is left untouched. After 3 s
                            // the wait is dropped and the next pass sends the following packet;
                            // the unanswered packet is not resent.
                            if (keyAnswerPending) {
                                if ((System.currentTimeMillis() - lastAckTime) > 3000L)
                                {
                                    BleLog.log(tag, "process_cmd_runnable cmd send time out");
                                    keyAnswerPending = false;
                                }
                            }
                            else if (size > 0)
                            {
                                // Removing the head before the checks means a packet that throws
                                // while being written is dropped; the catch only resets state.
                                byte[] bt = cmdQueue.remove(0);
                                String cmdCode = "";
                                String cmdType;
                                // The first packet of a command carries type, code and payload length
                                if (bt.length > 12 && expectedPackets == 0 && sentPacketCount == 0)
                                {
                                    // Header layout read here: type at byte 8, code at byte 10,
                                    // payload length at byte 12. Both codes become unpadded
                                    // lowercase hex to match skipsAnswer and noAnswerCodes. A
                                    // first packet of 12 bytes or fewer leaves expectedPackets at
                                    // 0 and is written with no counting or waiting.
                                    cmdType = Integer.toHexString(bt[8] & 0xFF);
                                    cmdCode = Integer.toHexString(bt[10] & 0xFF);
                                    // A frame is the payload plus 13 header bytes, rounded up to
                                    // whole packets. For example, a length byte of 30 with
                                    // packetBytes 20 gives 43 bytes, so 43 / 20 = 2 with 3 left
                                    // over, which makes 3 packets.
                                    int packet = (bt[12] & 0xff) + 13;
                                    if (packet % packetBytes == 0) {
                                        expectedPackets = packet / packetBytes;
                                    } else {
                                        expectedPackets = packet / packetBytes + 1;
                                    }
                                }
                                else
                                {
                                    cmdType = "";
                                }
                                // The wait flag is cleared before the gating below decides whether
                                // this packet starts a new wait.
                                keyAnswerPending = false;
                                // The main path neither counts packets nor waits for answers.
                                if (writeCharUuid.equals(BleUuids.MAIN_WRITE_CHAR))
                                {
                                    writeRxCharacteristic(bt, BleUuids.MAIN_SERVICE, BleUuids.MAIN_WRITE_CHAR);
                                }
                                else if (writeCharUuid.equals(BleUuids.ALT_WRITE_CHAR))
                                {
                                    // A one-packet command may start a wait at once, and the
                                    // counters reset so the next packet is read as the first of a
                                    // new command.
                                    if (expectedPackets == 1) {
                                        handleAck(cmdCode, cmdType, bt);
                                        resetRxState();
                                    } else if (sentPacketCount < expectedPackets) {
                                        sentPacketCount++;
                                        if (sentPacketCount == 1) {
                                            if (cmdCode.length() > 0 && !skipsAnswer(cmdCode, cmdType)) {
                                                awaitAnswer = true;
                                            }
                                        } else if (sentPacketCount == expectedPackets) {
                                            if (awaitAnswer && !singlePacketReply) {
                                                keyAnswerPending = true;
                                                lastAckTime = System.currentTimeMillis();
                                            }
                                            resetRxState();
                                        }
                                        // With singlePacketReply the wait is armed after every
                                        // packet, including the first and the last.
                                        if (awaitAnswer && singlePacketReply) {
                                            keyAnswerPending = true;
                                            lastAckTime = System.currentTimeMillis();
                                        }
                                    }
                                    // The write comes after the gating decision, so any wait set
                                    // above holds back the next packet, not this one.
                                    writeRxCharacteristic(bt, BleUuids.ALT_SERVICE, BleUuids.ALT_WRITE_CHAR);
                                }
                            }
                        }
                        else
                        {
                            // On disconnect the counters and the answer wait are cleared, but
                            // cmdQueue is kept, so queued packets go out after reconnection.
                            resetRx(false);
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any exception, including the interrupt from release, resets the same state,
                    // and the loop keeps running until running is false.
                    resetRx(false);
                    BleLog.log(tag, "process_cmd_runnable e=" + e);
                }
            }
        }
    };

    /**
     * Used only by writeRxCharacteristic. Five retries 100 ms apart can block the writing thread
     * for about half a second.
     */
    public int maxRetries = 5;              // For TX retry
    public int retryDelayMs = 100;         // TX retry

    // Command codes of type 1 that need no answer from the device
    public String[] noAnswerCodes = new String[]{Integer.toHexString(BleProtocol.CMD_SYNC_TIME), Integer.toHexString(24), Integer.toHexString(6), Integer.toHexString(BleProtocol.CMD_FIND_DEVICE)};
    /**
     * Read through isConnected by both loops and by writeCharacteristicProto4; setConnected
     * changes it.
     */
    public boolean connected = false;

    /**
     * addCallback skips duplicates, and every CallbackDispatcher call in this class receives the
     * whole list.
     */
    public ArrayList<DeviceDataCallbackAdapter> callbackList = new ArrayList<>();

    /**
     * Armed by a repair head (theme code 22). analysisThemeSn takes only the first SN notification
     * after it and then disarms it.
     */
    public boolean awaitingReissue = false;
    public int reportedSnCount = 0;
    public boolean themeInfoReceived = false;
    public boolean themeMtuReceived = false;
    /**
     * Passed to CrcUtils.checkCrc for the six record types that are CRC-checked. A check-rule byte
     * of 0 sets it false, 1 sets it true, and any other value leaves it as it was.
     */
    public boolean crc32Enabled = false;
    public int blockSendCount = 0;
    public int totalBlockSendCount = 0;
    public int replacementIndex = 0;     // current index into the replacement SN list
    /**
     * True from onDialReady until stopTransfer or handleDialSendFail. Reissue and block
     * verification steps act only while it is set.
     */
    public boolean transferActive = false;
    /**
     * Makes handleDialSendFail report a failure at most once per transfer. onDialReady clears it
     * again.
     */
    public boolean failNotified = false;
    /**
     * onConnectionChanged aborts the transfer with a failure report on disconnect only while this
     * is true.
     */
    public boolean themeTransferring = false;
    /**
     * Delay in ms before scheduleBlockVerify sends the block verification.
     */
    public int blockVerifyDelay = 10;

    public boolean blockSendTimerStopped = false;
    /**
     * Handler() binds to the Looper of the constructing thread, so both constructors must run on a
     * thread that has one. Stopping sends message 0, which this handler ignores, so the stopped
     * flag is what actually stops it.
     */
    public Handler blockSendTimerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            if (message.what == 1)
            {
                BleLog.log(tag, "\u5b9a\u65f6\u56682=TimerTwoIsStop = " + blockSendTimerStopped);
                if (!blockSendTimerStopped)
                {
                    // This handler does not repost itself, so each startBlockSendTimer produces a
                    // single call.
                    sendNextThemeBlock();
                }
            }
        }
    };

    /**
     * Gap in ms between reissue steps; each tick resends one SN.
     */
    public int reissueTimerInterval = 10;
    public boolean reissueTimerStopped = false;
    /**
     * Reposts itself after each step until stopReissueTimer sets the flag. The message 0 sent on
     * stop is ignored, and a tick already queued exits at the flag check.
     */
    public Handler reissueTimerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            if (message.what == 1 && !reissueTimerStopped)
            {
                reissueNext();
                reissueTimerHandler.sendEmptyMessageDelayed(1, reissueTimerInterval);
            }
        }
    };

    /**
     * Watchdog tick period in ms. Every handler that sees progress resets transferWatchdogCount to
     * 0.
     */
    public int transferWatchdogInterval = 1000;
    public int transferWatchdogCount = 0;
    public int transferWatchdogMax = 10;
    public boolean transferWatchdogStopped = false;
    /**
     * Counts ticks since the last progress reset. The abort fires when the count exceeds 10, which
     * is on the twelfth tick, roughly 11 to 12 s without progress.
     */
    public Handler transferWatchdogHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            if (message.what == 1 && !transferWatchdogStopped)
            {
                // no progress for too long: abort the transfer
                if (transferWatchdogCount > transferWatchdogMax)
                {
                    stopBlockSendTimer();
                    stopTransferWatchdog();
                    stopReissueTimer();
                    stopTransfer(true);
                }
                // After an abort, stopTransferWatchdog has already set the stopped flag, so the
                // tick reposted here ends at the next flag check.
                transferWatchdogCount++;
                transferWatchdogHandler.sendEmptyMessageDelayed(1, transferWatchdogInterval);
            }
        }
    };

    /**
     * Checks every 500 ms whether a reissue round has finished.
     */
    public int reissueCheckTimerInterval = 500;
    public int reissueCheckTimerCount = 0;
    public int reissueCheckTimerMax = 4;
    public boolean reissueCheckTimerStopped = false;
    /**
     * After the count passes 4, on the sixth tick or about 2.5 s, it stops itself and hands over
     * to checkReissueSecond. The tick reposted afterwards is dropped by the stopped flag.
     */
    public Handler reissueCheckTimerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            if (message.what == 1)
            {
                BleLog.log(tag, "\u5b9a\u65f6\u56685=TimerFiveIsStop = " + reissueCheckTimerStopped);
                if (!reissueCheckTimerStopped)
                {
                    BleLog.log(tag, "\u5b9a\u65f6\u56685 FiveNowCount = " + reissueCheckTimerCount);
                    if (reissueCheckTimerCount > reissueCheckTimerMax)
                    {
                        stopReissueCheckTimer();
                        BleLog.log(tag, "\u5b9a\u65f6\u56685 \u68c0\u67e5\u8865\u53d1\u6570\u636e\u662f\u5426\u53d1\u5b8c");
                        checkReissueSecond();
                    }
                    reissueCheckTimerCount++;
                    reissueCheckTimerHandler.sendEmptyMessageDelayed(1, reissueCheckTimerInterval);
                }
            }
        }
    };

    /**
     * Stamped by broadcastUpdate just before each proto handler runs, so the 5 ms test in
     * onProtoCmdData compares against that same call.
     */
    public long lastReceiveTime = 0L;
    /**
     * Written by both onProtoCmdData and onProtoFileData, so a PROTO_CMD frame identical to the
     * last file frame also counts as a repeat.
     */
    public String lastDisplayData = "";
    /**
     * Holds the hex text of a multi-packet PROTO_CMD message. onProtoData, onProtoFileData and
     * every resetRx call also overwrite or clear it.
     */
    public String displayDataBuffer = "";
    /**
     * Drained by protoThread. onProtoCmdData adds the confirm command here once a message is
     * complete.
     */
    public List<byte[]> protoQueue = new ArrayList<>();
    /**
     * Block index and block total from packet 1 of each PROTO_DATA2 block; they decide whether
     * more blocks follow.
     */
    public int dataBlockIndex = 0;
    public int dataBlockTotal = 0;
    /**
     * Kept across PROTO_DATA2 blocks: the return after a mid-transfer confirm skips the clearing
     * at the end of onProtoData2.
     */
    public String protoData2Buffer = "";
    public Runnable protoRunnable = this::processProtoLoop;
    /**
     * Counts packets resent at the device's request during a file upload; it is only logged at the
     * end.
     */
    public int curReissueDataSize = 0;
    public long uploadStartTime = 0L;
    /**
     * Guards uploadThemeFail, which does nothing unless this is set. Finishing, failing and timing
     * out all clear it.
     */
    public boolean uploadInProgress = false;
    /**
     * 1-based after the first sendNextBlock, which increments it before use.
     */
    public int currentBlock = 0;
    public int packetsInBlock = 0;
    /**
     * Posted 30 s after each block start. sendNextBlock replaces it and the finish and fail paths
     * remove it, so it only fires when one block stalls for that long.
     */
    public Runnable timeoutRunnable = this::onUploadTimeout;
    public Context context;
    public DeviceSettings settings;
    /**
     * Created on the constructing thread. It runs the delayed requests, the screensaver resends
     * and the block verification.
     */
    public Handler mainHandler;

    /**
     * Leaves context, settings and mainHandler null and starts neither loop; only the Context
     * constructor sets these up.
     */
    public BraceletBleManager()
    {
    }


    /**
     * Must run on a Looper thread, both for mainHandler and for the Handler fields initialised
     * above.
     */
    public BraceletBleManager(Context context)
    {
        this.context = context;
        settings = new DeviceSettings(context);
        mainHandler = new Handler();

        if (cmdThread == null)
        {
            cmdThread = new Thread(cmdRunnable);
            cmdThread.start();
        }

        if (protoThread == null)
        {
            protoThread = new Thread(protoRunnable);
            protoThread.start();
        }
    }


    /**
     * Proto loop. One packet per 80 ms; the two 6-byte theme commands go to PROTO_CMD_CHAR and
     * everything else to PROTO_DATA_CHAR.
     */
    private void processProtoLoop()
    {
        while (running)
        {
            try
            {
                Thread.sleep(80L);
                if (protoEnabled)
                {
                    boolean isConnected = isConnected();
                    int listSize = protoQueue.size();
                    if (isConnected)
                    {
                        if (listSize > 0)
                        {
                            byte[] bt = protoQueue.remove(0);
                            // isThemeCmd matches only the exact start and confirm patterns, so any
                            // other payload, including one that begins with the same bytes, goes
                            // to PROTO_DATA_CHAR.
                            if (isThemeCmd(bt))
                            {
                                writeRxCharacteristic(bt, BleUuids.PROTO_SERVICE, BleUuids.PROTO_CMD_CHAR);
                            }
                            else
                            {
                                writeRxCharacteristic(bt, BleUuids.PROTO_SERVICE, BleUuids.PROTO_DATA_CHAR);
                            }
                        }
                    }
                    else
                    {
                        // As in the command loop, a disconnect clears the counters and waits but
                        // keeps protoQueue.
                        resetRx(false);
                    }
                }
            }
            catch (Exception e)
            {
                resetRx(false);
                BleLog.log(tag, "process_cmd_runnable_proto e=" + e);
            }
        }
    }

    /**
     * Runs when a block gets no reply within 30 s. It only reports and clears the flag; the block
     * counters stay as they are.
     */
    private void onUploadTimeout()
    {
        SyncCallback callback = themeCallback;
        if (callback != null)
        {
            callback.onTimeout();
        }
        uploadInProgress = false;
    }

    /**
     * Unlike stopTransfer, this reports the failure only once until onDialReady clears
     * failNotified, however many failure frames arrive.
     */
    public final void handleDialSendFail()
    {
        themeTransferring = false;
        transferActive = false;
        stopAllTimers();
        if (!failNotified)
        {
            CallbackDispatcher.onDialResult(callbackList, false);
        }
        failNotified = true;
    }

    /**
     * Dial format 0 from settings is passed as true. The encoded bytes go to the callbacks, not to
     * the device.
     */
    public void sendDialData(byte[] source, int red, int green, int blue, Bitmap background, Bitmap thumbnail)
    {
        byte[] data = DialBitmapEncoder.encode(settings.getClockDialDataFormat() == 0, source, red, green, blue, background, thumbnail);
        CallbackDispatcher.onDialData(callbackList, data);
    }

    /**
     * Clears the per-command counters the alternate write path uses to recognise the first and
     * last packets.
     */
    public final void resetRxState()
    {
        awaitAnswer = false;
        expectedPackets = 0;
        sentPacketCount = 0;
    }

    /**
     * Runs after the sync-end reply (code 4). Each theme query is skipped once its reply has been
     * seen.
     */
    public void requestOtherData()
    {
        BleLog.log(tag, "getOtherData = start");
        if (settings.isThemeTransmission())
        {
            if (!themeInfoReceived)
            {
                // Both requests are posted with the same 150 ms delay, so they reach cmdQueue back
                // to back, info first.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestThemeInfo();
                    }
                }, 150L);
            }
            if (!themeMtuReceived)
            {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestThemeMtu();
                    }
                }, 150L);
            }
        }
    }

    /**
     * Same 6 bytes that isThemeCmd and onProtoData recognise as the confirm pattern.
     */
    public byte[] buildConfirmCmd()
    {
        return new byte[]{0, 0, 1, 0, 0, 0};
    }

    /**
     * For example, a user with height 0 and weight 80 is parsed with 170 and 80. Records whose
     * parse fails or whose date is invalid are only logged.
     */
    public final void handleMotion(byte[] bs)
    {
        UserInfo info = userInfo;
        int height = 170;
        int weight = 65;
        if (info != null)
        {
            if (userInfo.getUserHeight() != 0)
            {
                height = userInfo.getUserHeight();
            }
            if (userInfo.getUserWeight() != 0)
            {
                weight = userInfo.getUserWeight();
            }
        }
        MotionInfo motionInfo = BleProtocol.parseMotion(bs, height, weight);
        if (motionInfo != null && CrcUtils.isValidDate(motionInfo.getMotionDate()))
        {
            BleLog.log(tag, "HandleMotion = mMotionInfo = " + motionInfo.toString());
            CallbackDispatcher.onMotion(callbackList, motionInfo);
        }
        else
        {
            BleLog.log(tag, "HandleMotion = No");
        }
    }

    /**
     * The (byte) cast keeps only the low 8 bits of the count, so 300 would be sent as 44.
     */
    public byte[] buildBlockStartCmd(int packetCount)
    {
        return new byte[]{0, 0, 0, 0, (byte) packetCount, 0};
    }

    /**
     * Derives the cycle phases from stored settings. For cycle 28 and period 5, safe = 28 - 5 - 10
     * - 9 = 4, ovulation 10 and secondary 9.
     */
    public final void updateCycleSettings()
    {
        int cycleLength = settings.getCycleLength();
        int periodLength = settings.getMenstrualLength();
        String lastDate = settings.getStartDate();
        // Out-of-range values are replaced for this calculation only; the stored cycle and period
        // lengths are not rewritten.
        if (cycleLength < 15 || cycleLength > 100)
        {
            cycleLength = 28;
        }
        if (periodLength < 2 || periodLength > 14)
        {
            periodLength = 5;
        }
        // With no start date nothing is stored, so a following cycle command uses whatever phase
        // values settings already hold.
        if (TextUtils.isEmpty(lastDate))
        {
            return;
        }
        int ovulationDays = 10;
        int safeDays = cycleLength - periodLength - 10 - 9;
        // A short cycle borrows from ovulation. For cycle 20 and period 7, safe = -6, so ovulation
        // becomes 4 and safe becomes 0.
        if (safeDays < 0)
        {
            ovulationDays = safeDays + 10;
            safeDays = 0;
        }
        settings.setEnergyCycle(periodLength);
        settings.setSafetyCycle(safeDays);
        settings.setDangerCycle(ovulationDays);
        settings.setSecondaryCycle(9);
    }

    public void syncTime()
    {
        queueCmd(BleProtocol.buildSyncTimeCmd());
    }

    /**
     * Runs on mainHandler after blockVerifyDelay ms. The watchdog count is reset after the
     * verification attempt so that the wait that follows starts from zero.
     */
    public final void scheduleBlockVerify()
    {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u53d1\u9001\u5757\u6821\u9a8c1");
                sendThemeBlockVerification();
                transferWatchdogCount = 0;
            }
        }, blockVerifyDelay);
    }

    public void sendBindCmd(int type)
    {
        queueCmd(BleProtocol.buildBindCmd(type));
    }

    /**
     * Byte 13 is passed to the callbacks unchanged as the command value.
     */
    public final void handleMusicControl(byte[] bs)
    {
        int command = bs[13] & 0xff;
        BleLog.log(tag, "HandleMusicControl = music_control_cmd = " + command);
        CallbackDispatcher.onMusicControl(callbackList, command);
    }

    public final void handleBlockEnd()
    {
        BleLog.log(tag, "\u6b63\u5e38\u53d11 \u4f20\u8f93\u72b6\u6001 = " + transferActive);
        if (transferActive)
        {
            throw null;
        }
    }

    /**
     * The get* and build* proto methods only return {1, 0}-prefixed bytes; the caller has to send
     * or queue them.
     */
    public byte[] getProtoDeviceInfoCmd()
    {
        return wrapProtoCmd(BasicCmdBuilder.buildDeviceInfoRequest());
    }

    /**
     * Called when the device accepts a block (state 0 in a file reply). It either finishes the
     * upload or starts the next block.
     */
    public final void checkUploadProgress()
    {
        // Finished when the last accepted block is blockCount. onStop is reported and the 30 s
        // timeout is cancelled.
        if (currentBlock == ThemeUploadData.getInstance().blockCount)
        {
            SyncCallback callback = themeCallback;
            if (callback != null)
            {
                callback.onStop();
            }
            uploadInProgress = false;
            reissueTimeoutHandler.removeCallbacksAndMessages(null);
            BleLog.log(tag, "curReissueDataSize = " + curReissueDataSize + "  time = " + (System.currentTimeMillis() - uploadStartTime));
        }
        else
        {
            sendNextBlock();
        }
    }

    /**
     * Each block-send tick clears the watchdog count and the replacement index and counts one more
     * block in both counters.
     */
    public final void sendNextThemeBlock()
    {
        transferWatchdogCount = 0;
        replacementIndex = 0;
        blockSendCount++;
        totalBlockSendCount++;
        throw null;
    }

    public void setLanguage(String language)
    {
        queueCmd(BleProtocol.buildLanguageCmd(language));
    }

    /**
     * Only non-empty record lists reach the callbacks; empty or failed parses are dropped without
     * a log.
     */
    public final void handleOfflinePressure(byte[] bs)
    {
        List list = BleProtocol.parseBloodPressure(bs);
        if (list != null && list.size() > 0)
        {
            BleLog.log(tag, "data = " + list.toString());
            CallbackDispatcher.onBloodPressure(callbackList, list);
        }
    }

    /**
     * Called by the reissue timer every 10 ms. The index is incremented before use, so after
     * startReissueTimer the first SN taken is the list's first element.
     */
    public final void reissueNext()
    {
        BleLog.log(tag, "\u8865\u53d11 \u4f20\u8f93\u72b6\u6001 = " + transferActive);
        if (transferActive)
        {
            replacementIndex++;
            BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u53d1\u9001\u8865\u53d1\u6570\u636e NowReplacement = " + replacementIndex
                    + "  data_sn = " + String.valueOf(replacementSnList.get(replacementIndex - 1)));
            resendBlock(replacementSnList.get(replacementIndex - 1).intValue());
            throw null;
        }
        // When no transfer is active, the reissue check timer is stopped here.
        stopReissueCheckTimer();
    }

    public void setConnected(boolean connected)
    {
        this.connected = connected;
    }

    public byte[] getProtoSyncCmd()
    {
        return wrapProtoCmd(BasicCmdBuilder.buildSyncRequest());
    }

    // The write is retried up to two more times, 100 ms apart
    public final void sendThemeBlockVerification()
    {
        BleLog.log(tag, "sendThemeBlockVerfication()");
        // Each attempt rebuilds the verify command. Up to three attempts are made, 100 ms apart,
        // stopping at the first write that succeeds.
        boolean sent = writeThemeCharacteristic(BleProtocol.buildBlockVerifyCmd());
        BleLog.log(tag, "dial check 01 = " + sent);
        if (!sent)
        {
            // new Handler() binds to the calling thread; scheduleBlockVerify runs this on
            // mainHandler's thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean secondSent = writeThemeCharacteristic(BleProtocol.buildBlockVerifyCmd());
                    BleLog.log(tag, "dial check 02 = " + secondSent);
                    if (!secondSent) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                boolean thirdSent = writeThemeCharacteristic(BleProtocol.buildBlockVerifyCmd());
                                BleLog.log(tag, "dial check 03 = " + thirdSent);
                            }
                        }, 100L);
                    }
                }
            }, 100L);
        }
    }

    /**
     * Repair head from the device. Frames shorter than 7 bytes are ignored.
     */
    public void handleThemeRepairHead(byte[] bs)
    {
        if (bs.length >= 7)
        {
            // Bytes 3 to 6 hold a big-endian count; for example 00 00 01 02 gives 258. The value
            // is only logged.
            int high = (bs[3] & 0xff) << 24 | (bs[4] & 0xff) << 16 | (bs[5] & 0xff) << 8;
            int totalSnSize = bs[6] & 0xff | high;
            BleLog.log(tag, "handleThemeRepairHead \u4e3b\u9898\u6570\u636e \u8865\u53d1\u5934 total_sn_size " + totalSnSize);
            // Starts a fresh SN list and arms awaitingReissue so that the next SN notification
            // fills it.
            reportedSnCount = 0;
            reportedSnList = new ArrayList<>();
            awaitingReissue = true;
        }
    }

    /**
     * Starts the next file block: chooses its packet count, restarts the 30 s timeout and writes
     * the block-start command. The device's reply arrives in onProtoFileData.
     */
    public final void sendNextBlock()
    {
        currentBlock++;
        // Blocks before the last use packetsPerBlock and the last block uses lastBlockPackets.
        // With blockCount 3, blocks 1 and 2 are full and block 3 uses the last-block count.
        packetsInBlock = ThemeUploadData.getInstance().blockCount - currentBlock >= 1
                ? ThemeUploadData.getInstance().packetsPerBlock
                : ThemeUploadData.getInstance().lastBlockPackets;
        if (reissueTimeoutHandler == null)
        {
            reissueTimeoutHandler = new Handler();
        }
        // Removing everything before posting keeps only one 30 s timeout pending, covering the
        // newest block.
        reissueTimeoutHandler.removeCallbacksAndMessages(null);
        reissueTimeoutHandler.postDelayed(timeoutRunnable, 30000L);
        writeCharacteristicProto4(buildBlockStartCmd(packetsInBlock));
    }

    /**
     * Reassembles PROTO_CMD messages from hex text such as "01 00 AA BB ". A header "00 00 00 00
     * LL HH" sets the packet total, and data packets carry a little-endian index in their first
     * two bytes.
     */
    public final void onProtoCmdData(String data)
    {
        if (data != null)
        {
            BleLog.log(tag, "displayData1 : " + data);
            // Drops a frame equal to the previous one if it arrives within 5 ms of
            // lastReceiveTime.
            if (System.currentTimeMillis() - lastReceiveTime < 5L && lastDisplayData.equalsIgnoreCase(data))
            {
                BleLog.log(tag, "displayData1 : repeat data");
            }
            else
            {
                lastDisplayData = data;
                String[] parts = data.split(" ");
                Intent intent = new Intent();
                try
                {
                    // A frame starting 00 00 but not 00 00 00 00 neither appends nor updates
                    // packetIndex; it falls through to the completion check with the previous
                    // index.
                    if (parts[0].equalsIgnoreCase("00") && parts[1].equalsIgnoreCase("00"))
                    {
                        if (parts[2].equalsIgnoreCase("00") && parts[3].equalsIgnoreCase("00"))
                        {
                            // Little-endian total: "00 00 00 00 03 00" gives 3 packets.
                            totalPacketCount = Integer.parseInt(parts[5] + parts[4], 16);
                            intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_START");
                            context.sendBroadcast(intent);
                            resetRx(false);
                            return;
                        }
                    }
                    else
                    {
                        // Bytes 0 and 1 are the index, low byte first: "02 00" is packet 2.
                        packetIndex = Integer.parseInt(parts[1] + parts[0], 16);
                        // substring(6) drops the two index bytes plus their spaces ("01 00 ").
                        // Packet 1 starts a new buffer and later packets append to it.
                        displayDataBuffer = packetIndex == 1 ? data.substring(6) : displayDataBuffer + data.substring(6);
                    }
                    // Until the last index arrives, each packet is only acknowledged by broadcast,
                    // and the return skips the reset at the end.
                    if (packetIndex < totalPacketCount)
                    {
                        intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA");
                        context.sendBroadcast(intent);
                        return;
                    }
                    // The confirm command is queued for the proto loop rather than written from
                    // this callback thread.
                    protoQueue.add(buildConfirmCmd());
                    // The buffer is hex text, so each token is parsed back to one byte before
                    // WearPacketParser sees the whole message.
                    String[] hex = displayDataBuffer.split(" ");
                    byte[] bytes = new byte[hex.length];
                    for (int i = 0; i < hex.length; i++)
                    {
                        bytes[i] = (byte) Integer.parseInt(hex[i], 16);
                    }
                    WearPacketParser.getInstance().parse(bytes);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                resetRx(false);
            }
        }
    }

    /**
     * Only non-empty lists reach the callbacks.
     */
    public final void handleOffMotion(byte[] bs)
    {
        List list = BleProtocol.parseOffMotion(bs);
        if (list != null && list.size() > 0)
        {
            BleLog.log(tag, "HandleOffMotionModel = mOffMontionList = " + list.toString());
            CallbackDispatcher.onOffMotion(callbackList, list);
        }
        else
        {
            BleLog.log(tag, "HandleOffMotionModel = no");
        }
    }

    /**
     * Writes packets 1 to packetsInBlock of the current block in order, then reports progress.
     * onProtoFileData runs it on TaskExecutor because each write can sleep between retries.
     */
    @SuppressLint("SetTextI18n")
    public final void sendBlockPackets()
    {
        int i = 0;
        while (i < packetsInBlock)
        {
            i++;
            writeCharacteristicProto4(buildPacket(i, currentBlock));
        }
        SyncCallback callback = themeCallback;
        if (callback != null)
        {
            callback.onProgress(currentBlock, ThemeUploadData.getInstance().blockCount);
        }
    }

    public void setTimeFormat(boolean enabled)
    {
        queueCmd(BleProtocol.buildTimeFormatCmd(enabled));
    }

    public byte[] getBatteryQueryCmd()
    {
        return wrapProtoCmd(CmdCodec.buildBatteryQuery());
    }

    /**
     * Byte 13 is a single-byte MTU; 3 bytes are removed for the ATT header, with a floor of 20.
     * For example, 247 gives 244 and 23 gives 20.
     */
    public int handleThemeMtu(DeviceSettings deviceSettings, byte[] data)
    {
        int mtu = data[13] & 0xFF;
        BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 \u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = MTU 01  = " + mtu);
        int theMTU = mtu - 3;
        if (theMTU < 20)
        {
            theMTU = 20;
        }
        BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 \u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = MTU 02  = " + theMTU);
        deviceSettings.setThemeMtu(theMTU);
        return theMTU;
    }

    /**
     * Dispatches a reassembled frame by its command code. Only frames with 0xAB (-85) at byte 0
     * and type 3 at byte 8 are handled.
     */
    public void dispatchCallback(byte[] data)
    {
        if (data[0] != -85) {
            return;
        }
        if (data[8] != 3) {
            return;
        }

        // The code is a signed byte, so -84 below is 0xAC.
        byte code = data[10];
        switch (code)
        {
            // The device's answer key ends the command loop's wait at once. The SN and status are
            // only logged.
            case -84:
            {
                String keySN = Integer.toHexString(data[13] & 0xFF);
                int answer = data[14] & 0xFF;
                BleLog.log(tag, "KEY_DEVICE_ANSWER device is answer key = " + keySN + " status = " + answer);
                keyAnswerPending = false;
                break;
            }
            case BleProtocol.CMD_THEME_MTU:
            {
                BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 = \u4e3b\u9898MTU");
                handleThemeMtu(settings, data);
                themeMtuReceived = true;
                break;
            }
            case 39:
            {
                BleLog.log(tag, "\u56de\u8c03=\u79bb\u7ebf\u8840\u6c27=============");
                if (CrcUtils.checkCrc(data, crc32Enabled)) {
                    handleSpo2(data);
                } else {
                    BleLog.log(tag, "\u56de\u8c03=\u79bb\u7ebf\u8840\u6c27 CRC = false");
                }
                break;
            }
            // packetSize is updated in every case, but packetBytes only when the app asked for
            // device info.
            case BleProtocol.CMD_BASIC_INFO:
            {
                BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 = \u8bbe\u5907\u57fa\u672c\u53c2\u6570");
                int mtu = handleDeviceBasicInfo(data);
                if (deviceInfoRequested) {
                    packetBytes = mtu;
                }
                break;
            }
            case 2:
            {
                BleLog.log(tag, "\u56de\u8c03=\u8fd0\u52a8=============");
                if (CrcUtils.checkCrc(data, crc32Enabled)) {
                    handleMotion(data);
                } else {
                    BleLog.log(tag, "\u56de\u8c03=\u8fd0\u52a8 CRC = false");
                }
                break;
            }
            case 3:
            {
                BleLog.log(tag, "\u56de\u8c03=\u7761\u7720=============");
                if (CrcUtils.checkCrc(data, crc32Enabled)) {
                    handleSleep(data);
                } else {
                    BleLog.log(tag, "\u56de\u8c03=\u7761\u7720 CRC = false");
                }
                break;
            }
            // Code 4 closes a sync. Callbacks hear about the end, and then the theme queries are
            // sent.
            case 4:
            {
                BleLog.log(tag, "\u56de\u8c03=\u5b8c\u6210=============");
                CallbackDispatcher.onEnd(callbackList);
                requestOtherData();
                break;
            }
            case 23:
            {
                BleLog.log(tag, "\u56de\u8c03=\u8bbe\u7f6e\u72b6\u6001\u56de\u8c03=============");
                handleSetStateReply(data);
                break;
            }
            case 24:
            {
                BleLog.log(tag, "\u56de\u8c03=\u79bb\u7ebf\u8fd0\u52a8=============");
                if (CrcUtils.checkCrc(data, crc32Enabled)) {
                    handleOffMotion(data);
                } else {
                    BleLog.log(tag, "\u56de\u8c03=\u79bb\u7ebf\u8fd0\u52a8 CRC = false");
                }
                break;
            }
            case 30:
            {
                BleLog.log(tag, "\u56de\u8c03=\u97f3\u4e50\u63a7\u5236=============");
                handleMusicControl(data);
                break;
            }
            case BleProtocol.CMD_THEME_INFO:
            {
                BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 = \u4e3b\u9898\u4f20\u8f93\u4fe1\u606f");
                handleThemeTransfer(settings, data);
                themeInfoReceived = true;
                break;
            }
            case 51:
            {
                BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 = \u8bbe\u5907\u53d1\u51fa\u89e3\u7ed1");
                // ZhBraceletService.instance is used without a null check, so the service instance
                // must exist when an unbind frame arrives.
                if (ZhBraceletService.instance.deviceCallback == null) {
                    BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 = \u8bbe\u5907\u53d1\u51fa\u89e3\u7ed1 deviceUnbindListener = null");
                    return;
                }
                BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 = \u8bbe\u5907\u53d1\u51fa\u89e3\u7ed1 deviceUnbindListener.deviceUnbind");
                ZhBraceletService.instance.deviceCallback.deviceUnbind();
                break;
            }
            case BleProtocol.CMD_BIND:
            {
                BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 = \u7ed1\u5b9a\u4fe1\u606f");
                handleDeviceBind(data);
                break;
            }
            case 6:
            {
                BleLog.log(tag, "\u56de\u8c03=\u62cd\u7167=============");
                CallbackDispatcher.onTakePhoto(callbackList);
                break;
            }
            case 7:
            {
                BleLog.log(tag, "\u56de\u8c03=\u627e\u624b\u673a=============");
                CallbackDispatcher.onFindPhone(callbackList);
                break;
            }
            case BleProtocol.CMD_DEVICE_INFO:
            {
                BleLog.log(tag, "\u56de\u8c03=\u8bbe\u5907\u4fe1\u606f=============");
                handleDeviceInfo(data);
                break;
            }
            case 11:
            {
                BleLog.log(tag, "\u56de\u8c03=\u952e\u6d4b\u91cf\u8fd4\u56de\u5fc3\u7387=============");
                handleHeart(data);
                break;
            }
            case 12:
            {
                BleLog.log(tag, "\u56de\u8c03=\u6765\u7535\u62d2\u63a5=============");
                CallbackDispatcher.onRejectPhones(callbackList);
                break;
            }
            case 13:
            {
                BleLog.log(tag, "\u56de\u8c03=\u8fd0\u52a8\u5fc3\u7387=============");
                if (CrcUtils.checkCrc(data, crc32Enabled)) {
                    handleWoHeart(data);
                } else {
                    BleLog.log(tag, "\u56de\u8c03=\u8fd0\u52a8\u5fc3\u7387 CRC = false");
                }
                break;
            }
            // The device's screensaver geometry is stored first; 200 ms later a screensaver
            // command built from those stored settings is queued.
            case BleProtocol.CMD_SCREENSAVER:
            {
                BleLog.log(tag, "\u56de\u8c03=\u5c4f\u4fdd\u8bbe\u7f6e=============");
                handleScreensaverInfo(data);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendScreensaverCmd();
                    }
                }, 200L);
                break;
            }
            case 15:
            {
                BleLog.log(tag, "\u56de\u8c03=\u53d1\u9001\u72b6\u6001=============");
                handleSendState(data);
                break;
            }
            case 16:
            {
                BleLog.log(tag, "\u56de\u8c03=\u79bb\u7ebf\u8840\u538b=============");
                if (CrcUtils.checkCrc(data, crc32Enabled)) {
                    handleOfflinePressure(data);
                } else {
                    BleLog.log(tag, "\u56de\u8c03=\u79bb\u7ebf\u8840\u538b CRC = false");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Records send state 0, then after 150 ms queues the screensaver command built from settings.
     */
    public void onSendFailure()
    {
        settings.setSendState(0);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendScreensaverCmd();
            }
        }, 150L);
    }

    /**
     * Copies the shape, the screen size and the time-area size into settings. sendScreensaverCmd
     * later builds its command from settings.
     */
    public final void handleScreensaverInfo(byte[] bs)
    {
        ScreensaverInfo info = BleProtocol.parseScreensaver(bs);
        if (info != null)
        {
            BleLog.log(tag, "HandleScreensaverInfo = mScreensaverInfo = " + info.toString());
            settings.setScreensaverShape(info.getScreenShape());
            settings.setScreensaverResolutionWidth(info.getScreenWidth());
            settings.setScreensaverResolutionHeight(info.getScreenHeight());
            settings.setScreensaverTimeWidth(info.getTimeWidth());
            settings.setScreensaverTimeHeight(info.getTimeHeight());
        }
        else
        {
            BleLog.log(tag, "HandleScreensaverInfo = no");
        }
    }

    public void setGatt(BluetoothGatt gatt)
    {
        this.gatt = gatt;
    }

    public byte[] getSportCmd(int type)
    {
        return wrapProtoCmd(CmdCodec.buildSportCmd(type));
    }

    /**
     * Entry point for every notification, routed by characteristic UUID. The four proto UUIDs go
     * through broadcastUpdate, main and alternate notify frames are reassembled, and theme notify
     * frames are handled directly.
     */
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic)
    {
        String action;
        if (characteristic.getUuid().equals(BleUuids.PROTO_CMD_CHAR))
        {
            action = ACTION_DATA_AVAILABLE;
        }
        else if (characteristic.getUuid().equals(BleUuids.PROTO_DATA_CHAR))
        {
            action = ACTION_DATA_AVAILABLE2;
        }
        else if (characteristic.getUuid().equals(BleUuids.PROTO_DATA2_CHAR))
        {
            action = ACTION_DATA_AVAILABLE3;
        }
        else
        {
            // Everything except PROTO_FILE_CHAR is logged here; PROTO_FILE_CHAR falls through to
            // the fourth action.
            if (!characteristic.getUuid().equals(BleUuids.PROTO_FILE_CHAR))
            {
                BleLog.log(tag, "onCharacteristicChanged = " + characteristic.getUuid() + "  data = "
                        + CrcUtils.bytesToHex(characteristic.getValue()));
                // Unknown UUIDs end here after logging and are otherwise ignored.
                if (!characteristic.getUuid().equals(BleUuids.MAIN_NOTIFY_CHAR) && !characteristic.getUuid().equals(BleUuids.ALT_NOTIFY_CHAR))
                {
                    if (characteristic.getUuid().equals(BleUuids.THEME_NOTIFY_CHAR))
                    {
                        byte[] value = characteristic.getValue();
                        BleLog.log(tag, "ReadingBleData = btData = " + BleLog.formatData(value));
                        // Theme frames starting 00 00 with at least 3 bytes are control frames;
                        // any other theme frame is read as an SN list.
                        if (value.length >= 3 && value[0] == 0 && value[1] == 0)
                        {
                            handleThemeData(value);
                            return;
                        }
                        analysisThemeSn(value);
                    }
                    return;
                }
                byte[] value = characteristic.getValue();
                if (value.length > 0)
                {
                    receiveRxChunk(value);
                }
                // Dispatch happens only on the chunk that completes a frame, and it is passed the
                // whole 400-byte buffer.
                if (rxComplete)
                {
                    rxComplete = false;
                    dispatchCallback(rxBuffer);
                }
                return;
            }
            action = ACTION_DATA_AVAILABLE4;
        }
        broadcastUpdate(action, characteristic);
    }

    public void onSendSuccess()
    {
        settings.setSendState(1);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendScreensaverCmd();
            }
        }, 150L);
    }

    public void addCallback(DeviceDataCallbackAdapter callback)
    {
        if (!callbackList.contains(callback))
        {
            callbackList.add(callback);
        }
    }

    public void requestBattery()
    {
        queueCmd(BleProtocol.buildBatteryCmd());
    }

    /**
     * Byte 13 equal to 1 means success; any other value is treated as failure.
     */
    public final void handleSendState(byte[] bs)
    {
        int isSuccess = bs[13] & 0xff;
        BleLog.log(tag, "HandleSendState = is_success = " + isSuccess);
        if (isSuccess == 1)
        {
            onSendSuccess();
        }
        else
        {
            onSendFailure();
        }
    }

    public void setDrinkInfo(DrinkInfo info)
    {
        queueCmd(BleProtocol.buildDrinkCmd(info));
    }

    public void setTargetSteps(int steps)
    {
        queueCmd(BleProtocol.buildTargetStepsCmd(steps));
    }

    public void setMusicInfo(MusicInfo info)
    {
        queueCmd(BleProtocol.buildMusicCmd(info));
    }

    /**
     * Handles PROTO_DATA_CHAR frames. Only the exact start and confirm patterns (the same bytes as
     * buildStartCmd and buildConfirmCmd) produce a broadcast. The text is upper-case hex, so it
     * matches these literals.
     */
    public final void onProtoData(String data)
    {
        if (data != null)
        {
            BleLog.log(tag, "displayData2 : " + data);
            displayDataBuffer = data;
            String[] parts = data.split(" ");
            Intent intent = new Intent();
            try
            {
                if (Arrays.equals("00 00 01 01 00 00".split(" "), parts))
                {
                    intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_START");
                    context.sendBroadcast(intent);
                }
                if (Arrays.equals("00 00 01 00 00 00".split(" "), parts))
                {
                    intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_CONFIRM");
                    context.sendBroadcast(intent);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // resetRx also empties displayDataBuffer, so a PROTO_DATA frame arriving during a
            // PROTO_CMD reassembly discards what had been gathered.
            resetRx(false);
        }
    }

    /**
     * Looks up the result for the tag in byte 13 but only logs it.
     */
    public final void handleSetStateReply(byte[] bs)
    {
        int stateTag = bs[13] & 0xff;
        BleLog.log(tag, "\u56de\u8c03=\u8bbe\u7f6e\u72b6\u6001\u56de\u8c03===========tag = " + stateTag);
        int result = BleProtocol.getSetStateResult(stateTag);
        BleLog.log(tag, "\u56de\u8c03=\u8bbe\u7f6e\u72b6\u6001\u56de\u8c03===========result == " + result);
    }

    public void setSitInfo(SitInfo info)
    {
        queueCmd(BleProtocol.buildSitCmd(info));
    }

    public void setUnit(boolean enabled)
    {
        queueCmd(BleProtocol.buildUnitCmd(enabled));
    }

    public void setTemperatureUnit(int unit)
    {
        queueCmd(BleProtocol.buildTemperatureUnitCmd(unit));
    }

    /**
     * Stops both loops and drops pending messages on five handlers; it does not clear the queues
     * or touch the GATT connection.
     */
    public void release()
    {
        running = false;
        Thread thread = cmdThread;
        if (thread != null)
        {
            thread.interrupt();
            cmdThread = null;
        }
        Handler handler = mainHandler;
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
        Handler blockSendHandler = blockSendTimerHandler;
        if (blockSendHandler != null)
        {
            blockSendHandler.removeCallbacksAndMessages(null);
        }
        Handler reissueHandler = reissueTimerHandler;
        if (reissueHandler != null)
        {
            reissueHandler.removeCallbacksAndMessages(null);
        }
        Handler watchdogHandler = transferWatchdogHandler;
        if (watchdogHandler != null)
        {
            watchdogHandler.removeCallbacksAndMessages(null);
        }
        Handler reissueCheckHandler = reissueCheckTimerHandler;
        if (reissueCheckHandler != null)
        {
            reissueCheckHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setSwitchInfo(SwitchInfo info)
    {
        queueCmd(BleProtocol.buildSwitchCmd(info));
    }

    /**
     * Reassembles notification chunks into {@link #rxBuffer}. A frame starts with 0xAB,
     * bytes 2..3 hold the payload length and the whole frame is that length + 8 bytes.
     * {@link #rxComplete} is set once the frame is complete.
     */
    public void receiveRxChunk(byte[] chunk)
    {
        // Header chunks must begin with 0xAB, and the frame is the big-endian length in bytes 2
        // and 3 plus 8. While rxState is 1, every chunk is appended as a continuation, even one
        // that starts with 0xAB.
        switch (rxState)
        {
            // A continuation that would pass the end of the 400-byte buffer drops the frame and
            // returns to waiting for a header.
            case 1:
                if (rxPos < 0 || chunk.length > rxBuffer.length - rxPos)
                {
                    rxState = 0;
                    rxPos = 0;
                    rxRemaining = 0;
                    rxComplete = false;
                    break;
                }
                System.arraycopy(chunk, 0, rxBuffer, rxPos, chunk.length);
                rxPos = rxPos + chunk.length;
                rxRemaining = rxRemaining - chunk.length;
                if (rxRemaining <= 0)
                {
                    rxState = 0;
                    rxComplete = true;
                }
                else
                {
                    rxComplete = false;
                }
                break;
            case 0:
                //start message
                if (chunk[0] == -85)
                {
                    // Headers under 4 bytes or declaring a frame over 400 bytes are ignored. A
                    // length of 392 (400 total) is the largest accepted payload.
                    if (chunk.length < 4 || chunk.length > rxBuffer.length
                            || (((chunk[2] & 0xff) << 8) | (chunk[3] & 0xff)) + 8 > rxBuffer.length)
                    {
                        rxPos = 0;
                        rxRemaining = 0;
                        rxComplete = false;
                        break;
                    }
                    // For example, a 20-byte header with length 32 means a 40-byte frame, so 20
                    // bytes remain and rxState becomes 1. The next 20-byte chunk brings that to 0
                    // and completes the frame.
                    rxPos = 0;
                    // clear the start of rxBuffer with the (empty) previous buffer
                    System.arraycopy(prevBuffer, 0, rxBuffer, 0, 100);

                    System.arraycopy(chunk, 0, rxBuffer, rxPos, chunk.length);
                    rxPos = chunk.length;

                    rxRemaining = ((chunk[2] & 0xff) << 8) | (chunk[3] & 0xff);
                    rxRemaining = rxRemaining + 8;
                    rxRemaining = rxRemaining - chunk.length;

                    // A frame that fits in its first chunk completes at once, and rxPos returns to
                    // 0.
                    if (rxRemaining <= 0)
                    {
                        rxState = 0;
                        rxPos = 0;
                        rxComplete = true;
                    }
                    else
                    {
                        rxState = 1;
                        rxComplete = false;
                    }
                }
                break;
        }
    }

    /**
     * The info is kept locally for motion parsing as well as being sent to the device.
     */
    public void setUserInfo(UserInfo info)
    {
        userInfo = info;
        queueCmd(BleProtocol.buildUserInfoCmd(info));
    }

    public final void handleSleep(byte[] bs)
    {
        SleepInfo info = BleProtocol.parseSleep(bs);
        if (info != null && CrcUtils.isValidDate(info.getSleepDate()))
        {
            BleLog.log(tag, "HandleSleep = mSleepInfo = " + info.toString());
            CallbackDispatcher.onSleep(callbackList, info);
        }
        else
        {
            BleLog.log(tag, "HandleSleep = No");
        }
    }

    public void setBrightness(int level)
    {
        queueCmd(BleProtocol.buildBrightnessCmd(level));
    }

    /**
     * Reassembles PROTO_DATA2 messages that can span several blocks, each block being a run of
     * packets acknowledged by the app. Replies are written directly from this callback thread, not
     * through protoQueue.
     */
    public final void onProtoData2(String data)
    {
        if (data != null)
        {
            BleLog.log(tag, "displayData3 : " + data);
            String[] parts = data.split(" ");
            Intent intent = new Intent();
            try
            {
                UUID dataChar = BleUuids.PROTO_DATA2_CHAR;
                if (parts[0].equalsIgnoreCase("00") && parts[1].equalsIgnoreCase("00"))
                {
                    if (parts[2].equalsIgnoreCase("00") && parts[3].equalsIgnoreCase("00"))
                    {
                        // The header packet sets this block's packet total, and the start command
                        // answers it at once.
                        totalPacketCount = Integer.parseInt(parts[5] + parts[4], 16);
                        writeRxCharacteristic(buildStartCmd(), BleUuids.PROTO_SERVICE, dataChar);
                        return;
                    }
                }
                else
                {
                    StringBuilder builder;
                    // Packet 1 of a block also carries the block total (bytes 2 and 3) and the
                    // block index (bytes 4 and 5), both little-endian, so its payload starts at
                    // character 18.
                    packetIndex = Integer.parseInt(parts[1] + parts[0], 16);
                    if (packetIndex == 1)
                    {
                        dataBlockTotal = Integer.parseInt(parts[3] + parts[2], 16);
                        dataBlockIndex = Integer.parseInt(parts[5] + parts[4], 16);
                        builder = new StringBuilder();
                        builder.append(protoData2Buffer);
                        builder.append(data.substring(18));
                    }
                    else
                    {
                        builder = new StringBuilder();
                        builder.append(protoData2Buffer);
                        builder.append(data.substring(6));
                    }
                    protoData2Buffer = builder.toString();
                }
                // Until the block's last packet arrives, packets are only acknowledged by
                // broadcast.
                if (packetIndex < totalPacketCount)
                {
                    intent.setAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA");
                    context.sendBroadcast(intent);
                    return;
                }
                // Each completed block is confirmed. For example, block 1 of 3 is confirmed and
                // the buffer is kept for the next block, while block 3 of 3 is confirmed and then
                // parsed.
                if (dataBlockIndex < dataBlockTotal)
                {
                    BleLog.log(tag, " app confirm");
                    writeRxCharacteristic(buildConfirmCmd(), BleUuids.PROTO_SERVICE, dataChar);
                    return;
                }
                BleLog.log(tag, " app confirm");
                writeRxCharacteristic(buildConfirmCmd(), BleUuids.PROTO_SERVICE, dataChar);
                String[] hex = protoData2Buffer.split(" ");
                BleLog.log(tag, " recvData3 =" + hex.length);
                // The parser receives hex tokens from every block joined together.
                CmdCodec.parseResponse(hex);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            protoData2Buffer = "";
            resetRx(false);
        }
    }

    /**
     * Records with an invalid date are dropped without a log; invalid heart data is logged and
     * dropped.
     */
    public final void handleWoHeart(byte[] bs)
    {
        WoHeartInfo info = BleProtocol.parseWoHeart(bs);
        if (info != null && CrcUtils.isValidDate(info.getWoHeartDate()))
        {
            if (CrcUtils.isValidHeartData(info.getWoHeartData()))
            {
                BleLog.log(tag, "HandleWoHeart = mWoHeartInfo = " + info.toString());
                CallbackDispatcher.onWoHeart(callbackList, info);
            }
            else
            {
                BleLog.log(tag, "HandleWoHeart = No");
            }
        }
    }

    /**
     * Converts a characteristic value to upper-case hex with a trailing space (for example "01 0A
     * ") and calls the handler chosen by the action.
     */
    public final void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic)
    {
        try
        {
            Intent intent = new Intent(action);
            byte[] value = characteristic.getValue();
            // An empty value leaves the extra unset, so the handler receives null and does
            // nothing.
            if (value != null && value.length > 0)
            {
                StringBuilder builder = new StringBuilder(value.length);
                for (byte b : value)
                {
                    builder.append(String.format("%02X ", b));
                }
                intent.putExtra(EXTRA_DATA_KEY, builder.toString());
            }
            if (ACTION_DATA_AVAILABLE2.equals(action))
            {
                lastReceiveTime = System.currentTimeMillis();
                onProtoData(intent.getStringExtra(EXTRA_DATA_KEY));
            }
            else if (ACTION_DATA_AVAILABLE.equals(action))
            {
                lastReceiveTime = System.currentTimeMillis();
                onProtoCmdData(intent.getStringExtra(EXTRA_DATA_KEY));
            }
            else if (ACTION_DATA_AVAILABLE3.equals(action))
            {
                lastReceiveTime = System.currentTimeMillis();
                onProtoData2(intent.getStringExtra(EXTRA_DATA_KEY));
            }
            else if (ACTION_DATA_AVAILABLE4.equals(action))
            {
                lastReceiveTime = System.currentTimeMillis();
                onProtoFileData(intent.getStringExtra(EXTRA_DATA_KEY));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setWristRaise(boolean enabled)
    {
        queueCmd(BleProtocol.buildWristRaiseCmd(enabled));
    }

    public void openPhoto()
    {
        queueCmd(BleProtocol.buildCameraCmd(true));
    }

    public void closePhoto()
    {
        queueCmd(BleProtocol.buildCameraCmd(false));
    }

    public void closeCall()
    {
        queueCmd(BleProtocol.buildHangUpCmd());
    }

    public void factoryReset()
    {
        queueCmd(BleProtocol.buildFactoryResetCmd());
    }

    public void findDevice()
    {
        queueCmd(BleProtocol.buildFindDeviceCmd());
    }

    // A single-packet command that expects an answer blocks the queue until the answer arrives
    public final void handleAck(String cmdCode, String cmdType, byte[] bt)
    {
        if (cmdCode.length() > 0 && !skipsAnswer(cmdCode, cmdType))
        {
            keyAnswerPending = true;
            lastAckTime = System.currentTimeMillis();
        }
    }

    /**
     * Writes to the file characteristic, retrying up to 100 times and sleeping i ms before retry
     * i. That is at most 1 + 2 + ... + 100 = 5050 ms of sleep on the calling thread.
     */
    public void writeCharacteristicProto4(byte[] bs)
    {
        try
        {
            // Returns without writing while disconnected, so a block packet can be lost without
            // any report.
            if (!isConnected())
            {
                return;
            }
            BleLog.log(tag, "writeCharacteristicProto4 =" + BleLog.formatBytes(bs));
            themeCharacteristic.setValue(bs);
            boolean status = gatt.writeCharacteristic(themeCharacteristic);
            for (int i = 1; i <= 100 && !status; status = gatt.writeCharacteristic(themeCharacteristic), i++)
            {
                BleLog.log(tag, " writeCharacteristicProto4 status =  number of reissues " + i + " status = "
                        + status);
                try
                {
                    Thread.sleep((long) i);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            BleLog.log(tag, " writeCharacteristicProto4 status end = " + status);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts a file upload over PROTO_FILE_CHAR: it finds the characteristic, resets the upload
     * counters, loads the data and sends the start of block 1. Each early return leaves nothing
     * sent.
     */
    public void startThemeUpload(String name, byte[] data, SyncCallback callback)
    {
        themeCallback = callback;
        BluetoothGatt currentGatt = gatt;
        if (currentGatt == null)
        {
            return;
        }
        BluetoothGattService service = currentGatt.getService(BleUuids.PROTO_SERVICE);
        if (service == null)
        {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.PROTO_FILE_CHAR);
        themeCharacteristic = characteristic;
        if (characteristic == null)
        {
            return;
        }
        // No-response writes do not wait for the device to acknowledge each packet; the device
        // reports progress through PROTO_FILE_CHAR notifications instead.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        uploadStartTime = System.currentTimeMillis();
        curReissueDataSize = 0;
        currentBlock = 0;
        uploadInProgress = true;
        // ThemeUploadData is a shared singleton, so starting a new upload replaces the data that
        // buildPacket reads for any upload still running.
        ThemeUploadData.getInstance().setData(name, data);
        sendNextBlock();
    }

    public byte[] buildSetPageCmd()
    {
        return wrapProtoCmd(CmdCodec.buildSetPageCmd());
    }

    public byte[] buildOtaPrepareCmd(boolean force, String versionName, String md5)
    {
        return wrapProtoCmd(CmdCodec.buildOtaPrepareCmd(force, versionName, md5));
    }

    public byte[] buildGpsSportStateCmd()
    {
        return wrapProtoCmd(CmdCodec.buildGpsSportStateCmd());
    }

    public byte[] buildFitnessRequestCmd()
    {
        return wrapProtoCmd(CmdCodec.buildFitnessRequestCmd());
    }

    public byte[] buildDeviceStartCmd()
    {
        return wrapProtoCmd(CmdCodec.buildDeviceStartCmd());
    }

    public byte[] buildDeleteSportCmd()
    {
        return wrapProtoCmd(CmdCodec.buildDeleteSportCmd());
    }

    /**
     * The app's GPS state (1: the phone has a fix) for the bracelet's workout.
     */
    public byte[] buildGpsStatusCmd(int gpsStatus)
    {
        return wrapProtoCmd(CmdCodec.buildGpsStatusCmd(gpsStatus));
    }

    public byte[] getStatusQueryCmd()
    {
        return wrapProtoCmd(CmdCodec.buildStatusQuery());
    }

    /**
     * Byte 13 is the type and byte 14 the result. Type 0 answers a bind request and type 1 answers
     * a bind inquiry; other values are only logged.
     */
    public final void handleDeviceBind(byte[] bs)
    {
        int type = bs[13] & 0xff;
        int result = bs[14] & 0xff;
        BleLog.log(tag, "deviceBindInfo type = " + type + " result = " + result);
        if (ZhBraceletService.instance.deviceCallback == null)
        {
            BleLog.log(tag, "deviceBindInfo bindDeviceListener = null");
            return;
        }
        if (type == 0)
        {
            if (result == 0)
            {
                BleLog.log(tag, "deviceBindInfo bind = refuse");
                ZhBraceletService.instance.deviceCallback.onBindRefused();
                if (ZhBraceletService.instance.bleCallback != null) ZhBraceletService.instance.bleCallback.onStart();
                return;
            }
            if (result != 1)
            {
                return;
            }
            BleLog.log(tag, "deviceBindInfo bind = agree");
            // On agreement the confirm (bind type 2) is written synchronously, bypassing cmdQueue
            // and any answer wait. Success is reported only if every packet was written.
            if (sendSpecialCmd(BleProtocol.buildBindCmd(2)))
            {
                BleLog.log(tag, "deviceBindInfo bind = agree = bindSuccess");
                ZhBraceletService.instance.deviceCallback.onBindSuccess();
                if (ZhBraceletService.instance.bleCallback != null) ZhBraceletService.instance.bleCallback.onFinish();
                return;
            }
            BleLog.log(tag, "deviceBindInfo bind = agree = bindError");
            ZhBraceletService.instance.deviceCallback.onBindFailed();
            if (ZhBraceletService.instance.bleCallback != null) ZhBraceletService.instance.bleCallback.onStop();
        }
        else if (type == 1)
        {
            // For an inquiry, 1 means bound and 0 unbound; other results are ignored.
            if (result == 1)
            {
                BleLog.log(tag, "deviceBindInfo inquiry = Bound");
                ZhBraceletService.instance.deviceCallback.onBindSuccess();
                if (ZhBraceletService.instance.bleCallback != null) ZhBraceletService.instance.bleCallback.onFinish();
            }
            else if (result == 0)
            {
                BleLog.log(tag, "deviceBindInfo inquiry = Unbound");
                ZhBraceletService.instance.deviceCallback.onBindFailed();
                if (ZhBraceletService.instance.bleCallback != null) ZhBraceletService.instance.bleCallback.onStop();
            }
        }
    }

    /**
     * Ends an in-progress upload once: the flag is cleared first, so repeated calls do nothing.
     * The 30 s timeout is cancelled.
     */
    public void uploadThemeFail()
    {
        if (!uploadInProgress)
        {
            return;
        }
        uploadInProgress = false;
        SyncCallback callback = themeCallback;
        if (callback != null)
        {
            callback.onStart();
        }
        reissueTimeoutHandler.removeCallbacksAndMessages(null);
        BleLog.log(tag, "uploadThemeFail");
    }

    public void setAlarms(ArrayList<AlarmInfo> list)
    {
        queueCmd(BleProtocol.buildAlarmCmd(list));
    }

    public void setHeartInterval(int interval)
    {
        queueCmd(BleProtocol.buildHeartIntervalCmd(interval));
    }

    public void setWeather(List<WeatherInfo> list)
    {
        queueCmd(BleProtocol.buildWeatherCmd(list));
    }

    public byte[] getSettingsQueryCmd()
    {
        return wrapProtoCmd(CmdCodec.buildSettingsQuery());
    }

    /**
     * Device reports ready (theme code 19). failNotified is cleared so a later failure is
     * reported, and the block-send timer fires immediately.
     */
    public final void onDialReady()
    {
        transferActive = true;
        failNotified = false;
        startBlockSendTimer();
        transferWatchdogCount = 0;
    }

    /**
     * The UUID is static, so the change affects every instance's command loop and sendSpecialCmd.
     */
    public void setWriteCharUuid(UUID uuid)
    {
        writeCharUuid = uuid;
    }

    /**
     * Handles file-transfer replies. Byte 2 equal to 1 marks a block-state reply: byte 3 equal to
     * 1 asks for the block's packets, and 0 means the block was accepted. Bytes 4 and 5
     * (little-endian) name one packet to resend.
     */
    public final void onProtoFileData(String data)
    {
        if (data != null)
        {
            BleLog.log(tag, "displayData4 : " + data);
            lastDisplayData = data;
            displayDataBuffer = data;
            String[] parts = data.split(" ");
            try
            {
                if (Integer.parseInt(parts[2], 16) == 1)
                {
                    if (Integer.parseInt(parts[3], 16) == 1)
                    {
                        // Packet writes can sleep between retries, so they run on TaskExecutor
                        // instead of the notification thread.
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                sendBlockPackets();
                            }
                        });
                    }
                    if (Integer.parseInt(parts[3], 16) == 0)
                    {
                        checkUploadProgress();
                    }
                }
                // The resend is handled after the state checks and uses currentBlock as it then
                // stands. For example, "00 00 00 00 05 00" resends packet 5 of the current block.
                int reissueSn = Integer.parseInt(parts[5] + parts[4], 16);
                if (reissueSn > 0)
                {
                    BleLog.log(tag, "displayData4 reissue data : " + data);
                    curReissueDataSize++;
                    writeCharacteristicProto4(buildPacket(reissueSn, currentBlock));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            resetRx(false);
        }
    }

    // Prefixes a proto payload with the two header bytes {1, 0}
    public final byte[] wrapProtoCmd(byte[] bs)
    {
        byte[] header = new byte[2];
        header[0] = 1;
        // A null payload yields just the header {1, 0}.
        if (bs == null)
        {
            return header;
        }
        byte[] result = new byte[bs.length + 2];
        System.arraycopy(header, 0, result, 0, 2);
        System.arraycopy(bs, 0, result, 2, bs.length);
        return result;
    }

    /**
     * Only a disconnect during a transfer matters: all timers stop and a failure is reported.
     */
    public void onConnectionChanged(boolean deviceConnected)
    {
        if (!deviceConnected && themeTransferring)
        {
            stopTransfer(true);
        }
    }

    public void setDeviceInfoRequested(boolean deviceInfoRequested)
    {
        this.deviceInfoRequested = deviceInfoRequested;
    }

    /**
     * Parses the basic-info reply: MTU, check rule and flags. Returns the usable packet size and
     * also stores it in packetSize.
     */
    public final int handleDeviceBasicInfo(byte[] data)
    {
        // Big-endian in bytes 13 and 14; for example 00 F7 gives 247, so the packet size is 244.
        int mtuInfo = ((data[13] & 0xFF) << 8) | (data[14] & 0xFF);
        BleLog.log(tag, "\u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = MTU 01  = " + mtuInfo);
        int mtu = mtuInfo - 3;
        if (mtu < 20)
        {
            mtu = 20;
        }
        BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = MTU 02  = " + mtu);
        // Byte 15 selects the CRC rule, and flag bit 0 of byte 16 selects per-packet replies.
        int checkRule = data[15] & 0xFF;
        int[] flags = CrcUtils.byteToBits(data[16]);
        if (checkRule == 0)
        {
            crc32Enabled = false;
            BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = \u6821\u9a8c\u65b9\u5f0f = \u8001\u89c4\u5219(CRC8)");
        }
        else if (checkRule == 1)
        {
            BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = \u6821\u9a8c\u65b9\u5f0f = \u65b0\u89c4\u5219(CRC32)");
            crc32Enabled = true;
        }
        if (flags[0] == 1)
        {
            BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = \u662f\u5426\u9700\u8981\u5355\u5305\u56de\u5e94 = \u662f");
            singlePacketReply = true;
        }
        else
        {
            BleLog.log(tag, "\u84dd\u7259\u56de\u8c03 \u5904\u7406\u8bbe\u5907\u57fa\u672c\u4fe1\u606f = \u662f\u5426\u9700\u8981\u5355\u5305\u56de\u5e94 = \u5426");
            singlePacketReply = false;
        }
        packetSize = mtu;
        return mtu;
    }

    public final boolean isConnected()
    {
        return connected;
    }

    /**
     * Handles theme control frames by the code in byte 2. Codes 17 and 18 abort, 19 starts, 20
     * ends a block, 22 and 24 manage reissue, and other codes are ignored.
     */
    public void handleThemeData(byte[] bs)
    {
        BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u89e3\u6790\u6570\u636e");
        switch (bs[2])
        {
            case 17:
            {
                // The failure code is limited to 1, 2 or 3 (otherwise 0) and is only logged.
                int failCode = 0;
                if (bs.length >= 4)
                {
                    int value = bs[3] & 0xff;
                    if (value == 1 || value == 2 || value == 3)
                    {
                        failCode = value;
                    }
                }
                BleLog.log(tag, "dial \u53d1\u9001\u5931\u8d25-\u4e2d\u65ad fial_code =" + failCode);
                handleDialSendFail();
                break;
            }
            case 18:
            {
                int intervalCode = 0;
                if (bs.length >= 4)
                {
                    int value = bs[3] & 0xff;
                    if (value == 1 || value == 2)
                    {
                        intervalCode = value;
                    }
                }
                BleLog.log(tag, "dial \u8fde\u63a5\u95f4\u9694 interval_code =" + intervalCode);
                // Interval code 1 aborts with a failure report, 2 counts as progress, and anything
                // else is ignored.
                if (intervalCode == 1)
                {
                    stopTransfer(true);
                    break;
                }
                if (intervalCode == 2)
                {
                    transferWatchdogCount = 0;
                }
                break;
            }
            case 19:
                BleLog.log(tag, "dial \u51c6\u5907\u5c31\u7eea");
                onDialReady();
                break;
            case 20:
                BleLog.log(tag, "dial \u5f53\u524d\u5757\u7ed3\u675f");
                transferWatchdogCount = 0;
                handleBlockEnd();
                break;
            case 22:
                BleLog.log(tag, "dial \u8865\u53d1\u5934");
                handleThemeRepairHead(bs);
                break;
            // Confirms a reissued SN. Frames under 5 bytes are ignored, and the SN is big-endian
            // in bytes 3 and 4.
            case 24:
                if (bs.length >= 5)
                {
                    int high = (bs[3] & 0xff) << 8;
                    int sn = bs[4] & 0xff | high;
                    BleLog.log(tag, "dial \u8865\u53d1SN = " + sn);
                    BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u63a5\u6536\u5e7f\u64ad = \u8865\u53d1\u5b8c\u6210\u7684SN");
                    // Integer.valueOf makes this remove the SN by value; remove(int) would remove
                    // by index.
                    replacementSnList2.remove(Integer.valueOf(sn));
                    BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u63a5\u6536\u5e7f\u64ad = \u8865\u53d1\u5b8c\u6210\u7684SN reslt_sn = "
                            + sn);
                    BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u63a5\u6536\u5e7f\u64ad = \u8865\u53d1\u5b8c\u6210\u7684SN replacmentSnList2 = "
                            + replacementSnList2.toString());
                    // Once every SN is confirmed the block is verified and the check timer stops;
                    // otherwise the check timer decides on a second round.
                    if (replacementSnList2.size() == 0)
                    {
                        BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u4e0d\u9700\u8981\u7b2c\u4e8c\u8f6e\u8865\u53d1");
                        BleLog.log(tag, "\u8865\u53d12 \u4f20\u8f93\u72b6\u6001 = " + transferActive);
                        if (transferActive)
                        {
                            scheduleBlockVerify();
                        }
                        stopReissueCheckTimer();
                        break;
                    }
                    BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u9700\u8981\u8865\u53d1=\u7b49\u5f85\u5b9a\u65f6\u5668\u6267\u884c");
                }
                break;
            default:
                break;
        }
    }

    // Splits the command into packets of packetBytes and queues them for the command loop
    public boolean queueCmd(byte[] bs)
    {
        // Commands are dropped until a GATT object is set.
        if (gatt == null)
        {
            return false;
        }
        // For example, a 45-byte command with packetBytes 20 is queued as 20, 20 and 5 bytes.
        int length = bs.length;
        int offset = 0;
        while (length > 0)
        {
            int size = packetBytes;
            byte[] chunk;
            if (length < size)
            {
                chunk = new byte[length];
                System.arraycopy(bs, offset, chunk, 0, length);
            }
            else
            {
                chunk = new byte[size];
                System.arraycopy(bs, offset, chunk, 0, size);
            }
            cmdQueue.add(chunk);
            int step = packetBytes;
            offset += step;
            length -= step;
        }
        return false;
    }

    /**
     * Stops through the flag, since message 0 is ignored. Resetting the count makes a restart wait
     * the full six ticks again.
     */
    public final void stopReissueCheckTimer()
    {
        reissueCheckTimerStopped = true;
        reissueCheckTimerCount = 0;
        reissueCheckTimerHandler.sendEmptyMessage(0);
    }

    /**
     * Looks up the service and characteristic on every call and returns quietly when either is
     * missing. It then writes with up to maxRetries retries, sleeping on the calling thread.
     */
    public final void writeRxCharacteristic(byte[] bs, UUID serviceId, UUID characteristicId)
    {
        BleLog.log(tag, "writeRXCharacteristic = " + CrcUtils.bytesToHex(bs));
        BluetoothGatt currentGatt = gatt;
        if (currentGatt == null)
        {
            return;
        }
        BluetoothGattService service = currentGatt.getService(serviceId);
        if (service == null)
        {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicId);
        if (characteristic == null)
        {
            return;
        }
        characteristic.setValue(bs);
        boolean status = gatt.writeCharacteristic(characteristic);
        for (int i = 1; i <= maxRetries && !status; status = gatt.writeCharacteristic(characteristic), i++)
        {
            BleLog.log(tag, "uuid = " + characteristicId + " writeCharacteristic status =  number of reissues " + i + " status = "
                    + status);
            try
            {
                Thread.sleep(retryDelayMs);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        BleLog.log(tag, "uuid = " + characteristicId + " writeCharacteristic status end = " + status);
    }

    public byte[] buildStartCmd()
    {
        return new byte[]{0, 0, 1, 1, 0, 0};
    }

    public void sendScreensaverCmd()
    {
        queueCmd(BleProtocol.buildScreensaverCmd(settings));
    }

    /**
     * Up to 100 retries with sleeps of 1 to 100 ms (at most 5050 ms in total); returns the final
     * write status to sendSpecialCmd.
     */
    public final boolean writeSpecialCharacteristic(BluetoothGattCharacteristic characteristic, UUID uuid, byte[] bs)
    {
        characteristic.setValue(bs);
        boolean status = gatt.writeCharacteristic(characteristic);
        for (int i = 1; i <= 100 && !status; status = gatt.writeCharacteristic(characteristic), i++)
        {
            try
            {
                Thread.sleep(i);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        BleLog.log(tag, "uuid = " + uuid + " writeSpecialCharacteristic  = ack = status end = " + status);
        return status;
    }

    /**
     * The derived phases must be stored before the command is built, because buildCycleCmd reads
     * them from settings.
     */
    public void sendCycleSettings()
    {
        updateCycleSettings();
        queueCmd(BleProtocol.buildCycleCmd(settings));
    }

    public final void resendBlock(int sn)
    {
        throw null;
    }

    public final void stopTransferWatchdog()
    {
        transferWatchdogStopped = true;
        transferWatchdogCount = 0;
        transferWatchdogHandler.sendEmptyMessage(0);
    }

    public void setHeartMonitor(boolean enabled)
    {
        queueCmd(BleProtocol.buildHeartMonitorCmd(enabled));
    }

    /**
     * True only for the exact 6-byte start {0,0,1,1,0,0} and confirm {0,0,1,0,0,0} commands.
     */
    public final boolean isThemeCmd(byte[] bt)
    {
        if (bt == null || bt.length <= 0)
            return false;
        StringBuilder sb = new StringBuilder(bt.length);
        for (byte b : bt)
        {
            sb.append(String.format("%02X ", b));
        }
        String[] dataArray = sb.toString().split(" ");
        if (Arrays.equals("00 00 01 01 00 00".split(" "), dataArray))
        {
            return true;
        }
        return Arrays.equals("00 00 01 00 00 00".split(" "), dataArray);
    }

    /**
     * Whether a command of the given code and type needs no answer from the device.
     */
    public boolean skipsAnswer(String cmdCode, String cmdType)
    {
        // Codes are compared as unpadded hex, ignoring case; code 24 is "18", for example. Type 1
        // skips the answer only for listed codes, type 2 always skips it, and every other type
        // waits.
        if (cmdType.equalsIgnoreCase(Integer.toHexString(1)))
        {
            for (String code : noAnswerCodes)
            {
                if (cmdCode.equalsIgnoreCase(code))
                {
                    return true;
                }
            }
        }
        else if (cmdType.equalsIgnoreCase(Integer.toHexString(2)))
        {
            return true;
        }
        return false;
    }

    // Writes the command synchronously, packet by packet, stopping at the first failed write
    public boolean sendSpecialCmd(byte[] bs)
    {
        // Splits the command the same way as queueCmd. Unlike the command loop, it writes to MAIN
        // whenever writeCharUuid is not ALT.
        BleLog.log(tag, "writeSpecialCharacteristic = ack = " + BleLog.formatBytes(bs));
        List<byte[]> packets = new ArrayList<>();
        int length = bs.length;
        int offset = 0;
        while (length > 0)
        {
            int size = packetBytes;
            byte[] chunk;
            if (length < size)
            {
                chunk = new byte[length];
                System.arraycopy(bs, offset, chunk, 0, length);
            }
            else
            {
                chunk = new byte[size];
                System.arraycopy(bs, offset, chunk, 0, size);
            }
            packets.add(chunk);
            int step = packetBytes;
            offset += step;
            length -= step;
        }
        UUID serviceId = BleUuids.MAIN_SERVICE;
        UUID characteristicId = BleUuids.MAIN_WRITE_CHAR;
        if (writeCharUuid.equals(BleUuids.ALT_WRITE_CHAR))
        {
            serviceId = BleUuids.ALT_SERVICE;
            characteristicId = BleUuids.ALT_WRITE_CHAR;
        }
        BluetoothGatt currentGatt = gatt;
        if (currentGatt == null)
        {
            return false;
        }
        BluetoothGattService service = currentGatt.getService(serviceId);
        if (service == null)
        {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicId);
        if (characteristic == null)
        {
            return false;
        }
        // Runs on the caller's thread outside cmdQueue, so its packets can interleave with packets
        // the command loop is writing.
        while (packets.size() > 0)
        {
            if (!writeSpecialCharacteristic(characteristic, characteristicId, packets.remove(0)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Restarts the round from the first SN; the first tick runs at once.
     */
    public final void startReissueTimer()
    {
        reissueTimerStopped = false;
        replacementIndex = 0;
        reissueTimerHandler.sendEmptyMessage(1);
    }

    public byte[] getTargetCmd(int target)
    {
        return wrapProtoCmd(CmdCodec.buildTargetCmd(target));
    }

    public void requestDeviceBasicInfo()
    {
        // Fresh zeroed buffers mean the reply is assembled where no bytes remain from earlier
        // frames beyond the 100 that receiveRxChunk clears.
        rxBuffer = new byte[400];
        prevBuffer = new byte[400];
        queueCmd(BleProtocol.buildBasicInfoRequest());
    }

    public final void stopReissueTimer()
    {
        reissueTimerStopped = true;
        reissueTimerHandler.sendEmptyMessage(0);
    }

    /**
     * Builds packet {@code packetNo} of theme block {@code block}. The first packet of a block
     * carries a 6-byte header (packet number, block count, block number), the others a 2-byte one.
     */
    public byte[] buildPacket(int packetNo, int block)
    {
        // Every packet carries packetDataSize + 6 bytes except the final one. Packet 1 has a
        // 6-byte header and packetDataSize data bytes; later packets have a 2-byte header and
        // packetDataSize + 4 data bytes.
        byte[] header;
        if (packetNo == 1)
        {
            // The block count and block number are 16-bit little-endian; block 258 becomes 0x02,
            // 0x01.
            header = new byte[]{(byte) packetNo, 0, (byte) (ThemeUploadData.getInstance().blockCount & 0xff),
                    (byte) (ThemeUploadData.getInstance().blockCount >> 8 & 0xff), (byte) (block & 0xff),
                    (byte) (block >> 8 & 0xff)};
        }
        else
        {
            header = new byte[]{(byte) packetNo, 0};
        }
        byte[] payload;
        // Blocks before the last are always full. Block b starts at (b - 1) * blockSize in the
        // data.
        if (block < ThemeUploadData.getInstance().blockCount)
        {
            if (packetNo == 1)
            {
                int size = ThemeUploadData.getInstance().packetDataSize;
                payload = new byte[size];
                int start = (block - 1) * ThemeUploadData.getInstance().blockSize;
                System.arraycopy(ThemeUploadData.getInstance().data, start, payload, 0, size);
            }
            else
            {
                // Offset inside the block for packet n ≥ 2 is packetDataSize + (n - 2) *
                // (packetDataSize + 4). With packetDataSize 14, packet 3 starts 14 + 18 = 32 bytes
                // in.
                int size = ThemeUploadData.getInstance().packetDataSize + 4;
                payload = new byte[size];
                int start = (block - 1) * ThemeUploadData.getInstance().blockSize + ThemeUploadData.getInstance().packetDataSize
                        + (packetNo - 2) * (ThemeUploadData.getInstance().packetDataSize + 4);
                System.arraycopy(ThemeUploadData.getInstance().data, start, payload, 0, size);
            }
        }
        else if (packetNo == 1)
        {
            // In the last block, the packet numbered lastBlockPackets takes all bytes up to
            // totalLength, and earlier packets keep their full size.
            int totalLength = ThemeUploadData.getInstance().totalLength;
            int previousBlocks = block - 1;
            int remaining = totalLength - ThemeUploadData.getInstance().blockSize * previousBlocks;
            payload = ThemeUploadData.getInstance().lastBlockPackets == packetNo
                    ? new byte[remaining]
                    : new byte[ThemeUploadData.getInstance().packetDataSize];
            int start = previousBlocks * ThemeUploadData.getInstance().blockSize;
            System.arraycopy(ThemeUploadData.getInstance().data, start, payload, 0, payload.length);
        }
        else
        {
            int start = (block - 1) * ThemeUploadData.getInstance().blockSize + ThemeUploadData.getInstance().packetDataSize
                    + (packetNo - 2) * (ThemeUploadData.getInstance().packetDataSize + 4);
            int remaining = ThemeUploadData.getInstance().totalLength - start;
            payload = ThemeUploadData.getInstance().lastBlockPackets == packetNo
                    ? new byte[remaining]
                    : new byte[ThemeUploadData.getInstance().packetDataSize + 4];
            System.arraycopy(ThemeUploadData.getInstance().data, start, payload, 0, payload.length);
        }
        // Header first, then payload.
        byte[] packet = new byte[header.length + payload.length];
        System.arraycopy(header, 0, packet, 0, header.length);
        System.arraycopy(payload, 0, packet, header.length, payload.length);
        return packet;
    }

    public void requestDeviceInfo()
    {
        queueCmd(BleProtocol.buildDeviceInfoRequest());
    }

    public byte[] getGpsCmd(GpsInfo info)
    {
        return wrapProtoCmd(CmdCodec.buildGpsCmd(info));
    }

    public void setDoNotDisturb(boolean enabled)
    {
        queueCmd(BleProtocol.buildDoNotDisturbCmd(enabled));
    }

    /**
     * Clears the stop flag and fires one tick immediately.
     */
    public final void startBlockSendTimer()
    {
        blockSendTimerStopped = false;
        BleLog.log(tag, "\u5b9a\u65f6\u56682=\u6253\u5f00");
        blockSendTimerHandler.sendEmptyMessage(1);
    }

    public byte[] getPayloadCmd(String text, int type)
    {
        return wrapProtoCmd(PayloadBuilder.build(text, type));
    }

    /**
     * A single write attempt; sendThemeBlockVerification does its own retries.
     */
    public boolean writeThemeCharacteristic(byte[] bs)
    {
        BluetoothGatt currentGatt = gatt;
        if (currentGatt == null)
        {
            return false;
        }
        BluetoothGattService service = currentGatt.getService(BleUuids.THEME_SERVICE);
        if (service == null)
        {
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.THEME_WRITE_CHAR);
        if (characteristic == null)
        {
            return false;
        }
        characteristic.setValue(bs);
        boolean status = gatt.writeCharacteristic(characteristic);
        BleLog.log(tag, "writeThemeCharacteristic = status = " + status);
        return status;
    }

    public byte[] getProtoNotificationCmd(boolean enabled, String title, String content)
    {
        return wrapProtoCmd(BasicCmdBuilder.buildNotificationRequest(enabled, title, content));
    }

    /**
     * Reports a failure each time notifyFail is true, unlike handleDialSendFail, which ignores
     * failNotified here.
     */
    public final void stopTransfer(boolean notifyFail)
    {
        themeTransferring = false;
        transferActive = false;
        stopAllTimers();
        if (notifyFail)
        {
            CallbackDispatcher.onDialResult(callbackList, false);
        }
    }

    /**
     * Only a successful parse reaches the callbacks.
     */
    public final void handleDeviceInfo(byte[] bs)
    {
        DeviceInfo info = BleProtocol.parseDeviceInfo(settings, bs);
        if (info != null)
        {
            BleLog.log(tag, "HandleDeviceInfo = mDeviceInfo = " + info.toString());
            CallbackDispatcher.onDeviceInfo(callbackList, info);
        }
        else
        {
            BleLog.log(tag, "HandleDeviceInfo = No");
        }
    }

    public final void stopBlockSendTimer()
    {
        blockSendTimerStopped = true;
        BleLog.log(tag, "\u5b9a\u65f6\u56682=\u5173\u95ed");
        blockSendTimerHandler.sendEmptyMessage(0);
    }

    public void setDisplayTime(int first, int second)
    {
        queueCmd(BleProtocol.buildDisplayTimeCmd(first, second));
    }

    public void removeCallback(DeviceDataCallbackAdapter callback)
    {
        if (callbackList.contains(callback))
        {
            callbackList.remove(callback);
        }
    }

    public void requestThemeMtu()
    {
        rxBuffer = new byte[400];
        prevBuffer = new byte[400];
        queueCmd(BleProtocol.buildThemeMtuRequest());
    }

    /**
     * Flag bit 0 of byte 20 selects dial data format 1 or 0, which sendDialData reads later.
     */
    public void handleThemeTransfer(DeviceSettings deviceSettings, byte[] buffer)
    {
        if (CrcUtils.byteToBits(buffer[20])[0] == 1)
        {
            BleLog.log(tag, "\u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = \u6570\u636e\u683c\u5f0f = \u53cd\u5411");
            deviceSettings.setClockDialDataFormat(1);
        }
        else
        {
            BleLog.log(tag, "\u4e3b\u9898\u4f20\u8f93\u4fe1\u606f = \u6570\u636e\u683c\u5f0f = \u6b63\u5411");
            deviceSettings.setClockDialDataFormat(0);
        }
    }

    /**
     * Every call in this class passes false, which keeps both queues and clears only counters,
     * waits and displayDataBuffer.
     */
    public final void resetRx(boolean clearQueues)
    {
        resetRxState();
        displayDataBuffer = "";
        keyAnswerPending = false;
        lastAckTime = 0L;
        if (clearQueues)
        {
            cmdQueue.clear();
            protoQueue.clear();
        }
    }

    /**
     * Called about 2.5 s into the reissue check. It verifies the block if every SN was confirmed,
     * otherwise it starts a second round with the SNs still unconfirmed.
     */
    public final void checkReissueSecond()
    {
        if (replacementSnList2.size() == 0)
        {
            BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u4e0d\u9700\u8981\u7b2c\u4e8c\u8f6e\u8865\u53d1");
            BleLog.log(tag, "\u8865\u53d12 \u4f20\u8f93\u72b6\u6001 = " + transferActive);
            if (transferActive)
            {
                scheduleBlockVerify();
            }
        }
        else
        {
            BleLog.log(tag, "\u8865\u53d13 \u4f20\u8f93\u72b6\u6001 = " + transferActive);
            if (transferActive)
            {
                BleLog.log(tag, "\u4e3b\u9898\u6570\u636e \u4f20\u8f93 \u9700\u8981\u7b2c\u4e8c\u8f6e\u8865\u53d1\uff01\uff01");
                // A copy is used, so confirmations removed from replacementSnList2 do not shift
                // the indexes reissueNext is walking.
                replacementSnList = new ArrayList<>(replacementSnList2);
                startReissueTimer();
            }
        }
    }

    public void sendNotification(String message, int type)
    {
        queueCmd(BleProtocol.buildNotificationCmd(message, type));
    }

    /**
     * Non-zero calibration values replace the defaults of 70 bpm and 120/70 mmHg.
     */
    public final void handleHeart(byte[] bs)
    {
        UserCalibration calibration = userCalibration;
        int heartRate = 70;
        int systolic = 120;
        int diastolic = 70;
        if (calibration != null)
        {
            if (userCalibration.getUserCalibrationHR() != 0)
            {
                heartRate = userCalibration.getUserCalibrationHR();
            }
            if (userCalibration.getUserCalibrationSBP() != 0)
            {
                systolic = userCalibration.getUserCalibrationSBP();
            }
            if (userCalibration.getUserCalibrationDBP() != 0)
            {
                diastolic = userCalibration.getUserCalibrationDBP();
            }
        }
        HeartInfo info = BleProtocol.parseHeart(bs, heartRate, systolic, diastolic);
        BleLog.log(tag, info != null ? "mHeartInfo = mHeartInfo = " + info.toString() : "mHeartInfo = mHeartInfo = null");
        // The result goes to the callbacks even when parsing returns null, so callbacks must
        // accept null.
        CallbackDispatcher.onHeart(callbackList, info);
    }

    public void setProtoEnabled(boolean protoEnabled)
    {
        this.protoEnabled = protoEnabled;
    }

    public void requestThemeInfo()
    {
        rxBuffer = new byte[400];
        prevBuffer = new byte[400];
        queueCmd(BleProtocol.buildThemeInfoRequest());
    }

    /**
     * Stops all four theme timers through their flags.
     */
    public final void stopAllTimers()
    {
        stopBlockSendTimer();
        stopReissueTimer();
        stopTransferWatchdog();
        stopReissueCheckTimer();
    }

    /**
     * Parses an SN list from a theme frame; it acts only when a repair head has armed
     * awaitingReissue.
     */
    public void analysisThemeSn(byte[] bs)
    {
        int[] sns = CrcUtils.parseSnList(bs);
        BleLog.log(tag, "analysisThemeSn \u4e3b\u9898\u6570\u636e \u8865\u53d1\u6570\u636e \u957f\u5ea6 = " + sns.length);
        BleLog.log(tag, "analysisThemeSn \u4e3b\u9898\u6570\u636e \u8865\u53d1\u6570\u636e \u7b2c\u4e00\u4e2a = " + sns[0]);
        if (awaitingReissue)
        {
            int[] reported = CrcUtils.parseSnList(bs);
            for (int i = 0; i < reported.length; i++)
            {
                reportedSnList.add(Integer.valueOf(reported[i]));
                reportedSnCount++;
            }
            awaitingReissue = false;
            // replacementSnList shares the reported list object, while replacementSnList2 is a
            // separate copy that confirmations shrink.
            replacementSnList = reportedSnList;
            replacementSnList2 = new ArrayList<>(replacementSnList);
            transferWatchdogCount = 0;
            // Counts as progress, then starts resending the reported SNs from the first one.
            startReissueTimer();
        }
    }

    /**
     * Only non-empty lists reach the callbacks.
     */
    public final void handleSpo2(byte[] bs)
    {
        List list = BleProtocol.parseSpo2(bs);
        if (list != null && list.size() > 0)
        {
            BleLog.log(tag, "HandleMeasureSpo2 listData = " + list.toString());
            CallbackDispatcher.onSpo2(callbackList, list);
        }
        else
        {
            BleLog.log(tag, "HandleMeasureSpo2 = no");
        }
    }
}
