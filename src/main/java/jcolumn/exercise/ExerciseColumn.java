package jcolumn.exercise;

import feature.optionexercise.instruction.OptionExerciseInstruction;

import torlerel.NextDividend;

/**
 * One leg of a combo position in the exercise panel: its contract, the suggested instruction and
 * quantity, whether it can be exercised, its dividend and the price of the order it makes.
 */
public class ExerciseColumn implements Exercisable {

    private final Object contract;
    private final OptionExerciseInstruction instruction;
    private final int quantity;
    private boolean exercisable;
    private NextDividend dividend;
    private Object price;

    public ExerciseColumn(Object contract, OptionExerciseInstruction instruction, int quantity) {
        this.contract = contract;
        this.instruction = instruction;
        this.quantity = quantity;
    }

    public Object getContract() {
        return contract;
    }

    public OptionExerciseInstruction getInstruction() {
        return instruction;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public boolean isExercisable() {
        return exercisable;
    }

    public void setExercisable(boolean exercisable) {
        this.exercisable = exercisable;
    }

    public NextDividend getDividend() {
        return dividend;
    }

    public void setDividend(NextDividend dividend) {
        this.dividend = dividend;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }
}
