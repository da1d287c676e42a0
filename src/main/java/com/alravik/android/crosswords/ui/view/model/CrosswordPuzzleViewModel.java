package com.alravik.android.crosswords.ui.view.model;

import android.util.Log;
import android.util.SparseArray;

import com.alravik.android.crosswords.content.entities.Clue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CrosswordPuzzleViewModel {

    public interface MoveCountObserver {
        public void onMove(int moveCount);
    }

    public int currentHighlightPosition;

    public int gameType;

    public Clue[] positionAcrossClues;

    public Clue[] positionDownClues;

    public SparseArray<String> cluesAtPositions;

    public String gameDataID;

    public static int GAME_TYPE_CROSSWORD = 1;

    public static int GAME_TYPE_QUICKCROSS = 2;

    public SparseArray<Clue> acrossClueMap;

    public SparseArray<Clue> downClueMap;

    private static String TAG = "CrosswordPuzzleViewModel";

    private final CrosswordCellDataModel[] cellData;

    private final int letterCount;

    private int correctLetterCount;

    private int fillCount;

    public String id;
    public String title;
    public String author;
    public String completeDate;
    public String status;
    public String updateDate;
    public String startDate;
    public Integer timeSpent;
    public ArrayList<String>state;
    public Clue currentClue;


    public int width, height;

    public int size;

    public String userID;

    public boolean[] layoutArray;

    private String type;

    private Map<String,Object> stats;

    public Map<String, Object> getStats() {
        return stats;
    }

    public void setStats(Map<String, Object> stats) {
        this.stats = stats;

        if (stats != null){


            Object moves = stats.get("moves");
            if (moves instanceof Integer) {
                moveCount = (Integer)moves;
            }
        }

    }

    public int moveCount;

    private ArrayList<String> revealedTiles;

    private MoveCountObserver moveCountObserver;

    private final Set<ClueChangeObserver> observers = new HashSet<>();


    public boolean puzzleStarted = false;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        if (type != null) {
            if (type.equals("crossword")){
                gameType = GAME_TYPE_CROSSWORD;
            }
            if (type.equals("quickcross")) {
                gameType = GAME_TYPE_QUICKCROSS;
            }
        }
    }

    public boolean isCellEmpty(int position) {
        return cellData[position].getSolution() != ' ' &&
                (cellData[position].getUserInput() == ' ' ||
                        cellData[position].getUserInput() == ('\u0000'));
    }

    public boolean isCellAnswerWrong(int position, boolean isWrongChecked) {
        if (isWrongChecked == true) {
            return cellData[position].isAnswerWrong();
        } else {
            return false;
        }
    }

    // Returns the index into positions of the first non-revealed cell, starting at startPosition,
    // that is empty or (when checked) wrong; -1 if there is none.
    public int findNextEditableAndEmptyOrWrong(int startPosition, int[] positions, boolean isWrongChecked) {
        int position = startPosition;
        while (position < positions.length) {
            int cell = positions[position];
            if (cellData[cell].getRevealed() == false
                    && (isCellEmpty(cell) || isCellAnswerWrong(cell, isWrongChecked))) {
                return position;
            }
            position++;
        }
        return -1;
    }

    // Searches backwards from startPosition for a non-revealed empty cell; -1 if there is none.
    public int findPreviousEditableAndEmpty(int startPosition, int[] positions) {
        int position = startPosition;
        while (position >= 0) {
            if (cellData[positions[position]].getRevealed() == false && isCellEmpty(positions[position])) {
                return position;
            }
            position--;
        }
        return -1;
    }


    public void updateCompleteness(boolean wasCorrect, int position) {
        boolean isWrong = getCellDataAtPosition(position).isAnswerWrong();
        if (wasCorrect == true) {
            if (isWrong == true) {
                correctLetterCount--;
            }
        } else {
            if (isWrong == false) {
                correctLetterCount++;
            }
        }
    }

    public boolean isComplete() {
        return correctLetterCount == letterCount;
    }

    public void updateFill(boolean wasEmpty, int position) {
        boolean isEmpty = isCellEmpty(position);
        if (wasEmpty == true && isEmpty == false) {
            fillCount++;
        } else if (wasEmpty == false && isEmpty == true) {
            fillCount--;
        }
    }

    public boolean isFull() {
        return fillCount == size;
    }


    public int getCompletionPct() {
        return (int) (((double) correctLetterCount / letterCount) * 100);
    }

    public void saveState() {
        Log.d(TAG, "saveState");
        ArrayList<String> tmpState = new ArrayList<>();
        revealedTiles = new ArrayList<>();
        for (int i = 0; i < getCellData().length; i++) {
            CrosswordCellDataModel cellData = getCellData()[i];
            if ((cellData.getUserInput() == 0)) {
                tmpState.add(" ");
            } else {
                tmpState.add(String.valueOf(cellData.getUserInput()));
                if (cellData.getRevealed() == true) {
                    revealedTiles.add("" + i);
                }
            }
        }
        Log.d(TAG, "saveState: current state: " + state);
        state = tmpState;
    }

    private boolean contains(int[] positions, int pos) {
        for (int elem : positions) {
            if (pos == elem) {
                return true;
            }
        }
        return false;
    }

    public interface ClueChangeObserver {
        public void onClueChange(Clue oldClue, Clue newClue);
    }

    public CrosswordPuzzleViewModel(CrosswordCellDataModel[] cellData, int letterCount) {
        this.cellData = cellData;
        this.letterCount = letterCount;
        correctLetterCount = 0;
    }

    public void setCurrentClue(Clue clue) {

        if (clue == null) {
            currentClue = acrossClueMap.valueAt(0);
        } else {
            if (clue != currentClue) {
                Clue oldClue = currentClue;
                currentClue = clue;
                if (clue.getPositions().length>0) {
                    if (contains(clue.getPositions(), currentHighlightPosition) == false) {
                        currentHighlightPosition = clue.getPositions()[0];
                    }
                }
                for (ClueChangeObserver observer : observers) {
                    observer.onClueChange(oldClue, currentClue);
                }
            }
        }
        System.out.println("Morgan setCurrentClue" + currentClue);
    }

    public CrosswordCellDataModel[] getCellData() {
        return cellData;
    }

    public CrosswordCellDataModel getCellDataAtPosition(int position) {
        if (position < 0 || position >= cellData.length) return null;
        return cellData[position];
    }

    public CrosswordCellDataModel getCellDataAtCurrentPosition() {
        if (currentHighlightPosition < 0 || currentHighlightPosition >= cellData.length) return null;
        return cellData[currentHighlightPosition];
    }

    public void registerMove(char wasInput, char isInput) {
        if (isMove(wasInput, isInput)) {
            moveCount++;
            updateMoves();
        }
    }

    public void updateMoves() {
        System.out.println(TAG + " updateMoves moveCount=" + moveCount + " moveCountObsever set=" + (moveCountObserver != null));
        if (moveCountObserver != null) {
            moveCountObserver.onMove(moveCount);
        }
    }

    private boolean isMove(char wasInput, char isInput) {
        return isInput != 0 && isInput != wasInput;
    }

    public void solveCurrentCell() {
        boolean wasWrong = !cellData[currentHighlightPosition].isAnswerWrong();
        boolean wasEmpty = isCellEmpty(currentHighlightPosition);
        boolean solved = cellData[currentHighlightPosition].solveCell();
        if (solved) {
            moveCount++;
            updateMoves();
        }
        updateCompleteness(wasWrong, currentHighlightPosition);
        updateFill(wasEmpty, currentHighlightPosition);
    }

    public void solveCurrentClue() {
        for (int i = 0; i < currentClue.getPositions().length; i++) {
            int position = currentClue.getPositions()[i];
            boolean wasWrong = !cellData[position].isAnswerWrong();
            boolean wasEmpty = isCellEmpty(position);
            boolean solved = cellData[position].solveCell();
            if (solved) {
                moveCount++;
            }
            updateCompleteness(wasWrong, position);
            updateFill(wasEmpty, position);
        }
        updateMoves();
    }

    public void solvePuzzle() {
        for (CrosswordCellDataModel cellDataModel : cellData) {
            boolean solved = cellDataModel.solveCell();
            if (solved && cellDataModel.getSolution() != ' ') {
                moveCount++;
            }
        }
        correctLetterCount = letterCount;
        fillCount = size;
        updateMoves();
    }

    public void clearPuzzle() {
        for (CrosswordCellDataModel cellDataModel : cellData) {
            cellDataModel.clearCell();
        }
        correctLetterCount = 0;
        fillCount = 0;
    }

    public void clearObservers() {
        observers.clear();
        moveCountObserver = null;
    }

    public void addClueChangeObserver(ClueChangeObserver observer) {
        observers.add(observer);
    }

    public void removeClueChangeObserver(ClueChangeObserver observer) {
        observers.remove(observer);
    }

    public void setMoveCountObserver(MoveCountObserver moveCountObserver) {
        this.moveCountObserver = moveCountObserver;
        updateMoves();
    }

    public List<String> getRevealedTiles(){
        return revealedTiles;
    }


}
